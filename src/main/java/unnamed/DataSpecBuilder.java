package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

public final class DataSpecBuilder {
    public Uri uri;
    public long position;
    public int flags;
    public final int httpMethod;
    public Map httpRequestHeaders;

    public DataSpecBuilder() {
        this.httpMethod = 1;
        this.httpRequestHeaders = Collections.emptyMap();
    }

    public final DataSpecBuilder setUri(Uri p) {
        this.uri = p;
        return this;
    }

    public final DataSpecBuilder setFlags(int number) {
        this.flags = number;
        return this;
    }

    public final DataSpecBuilder setHttpRequestHeaders(Map map) {
        this.httpRequestHeaders = map;
        return this;
    }

    public final DataSpecBuilder setPosition(long amount) {
        this.position = amount;
        return this;
    }

    public final DataRequestSpec build() {
        if (this.uri == null) {
            throw new IllegalStateException("The uri must be set.");
        }
        return new DataRequestSpec(this.uri, 0L, this.httpMethod, null, this.httpRequestHeaders, this.position, -1L, null, this.flags, null, null);
    }
}
