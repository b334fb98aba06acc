// Stand-in for ExoPlayer's DataSpec, whose full constructor is private: holds what DataSpecBuilder passes.
package unnamed;

import android.net.Uri;
import java.util.Map;

public final class DataRequestSpec {
    public final Uri uri;
    public final long uriPositionOffset;
    public final int httpMethod;
    public final byte[] httpBody;
    public final Map httpRequestHeaders;
    public final long position;
    public final long length;
    public final String key;
    public final int flags;
    public final Object customData;

    /**
     * Unlike ExoPlayer's DataSpec, this checks no position or length and keeps the headers map
     * uncopied.
     */
    public DataRequestSpec(Uri uri, long uriPositionOffset, int httpMethod, byte[] httpBody, Map httpRequestHeaders,
            long position, long length, String key, int flags, Object customData, Object unused) {
        this.uri = uri;
        this.uriPositionOffset = uriPositionOffset;
        this.httpMethod = httpMethod;
        this.httpBody = httpBody;
        this.httpRequestHeaders = httpRequestHeaders;
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
        this.customData = customData;
    }
}
