/*
 * Mutable builder for DataRequestSpec that collects uri, position, flags and headers through
 * chained setters; build checks that a uri is set and passes the rest with fixed method and length
 * values.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.util.Collections;
import java.util.Map;

public final class DataSpecBuilder {
    public Uri uri;
    public long position;
    public int flags;
    public final int httpMethod;
    public Map httpRequestHeaders;

    public DataSpecBuilder() {
        this.httpMethod = DataSpec.HTTP_METHOD_GET;
        // Headers start as an empty map, so build works even if setHttpRequestHeaders is never
        // called; passing null to that setter replaces the map with null.
        this.httpRequestHeaders = Collections.emptyMap();
    }

    public final DataSpecBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public final DataSpecBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public final DataSpecBuilder setHttpRequestHeaders(Map httpRequestHeaders) {
        this.httpRequestHeaders = httpRequestHeaders;
        return this;
    }

    public final DataSpecBuilder setPosition(long position) {
        this.position = position;
        return this;
    }

    public final DataRequestSpec build() {
        // A builder with no uri fails here instead of producing a spec with no source.
        if (this.uri == null) {
            throw new IllegalStateException("The uri must be set.");
        }
        // The HTTP method is always GET because the constructor fixes it, and C.LENGTH_UNSET is
        // always passed as the length.
        return new DataRequestSpec(this.uri, 0L, this.httpMethod, null, this.httpRequestHeaders, this.position, C.LENGTH_UNSET, null, this.flags, null, null);
    }
}
