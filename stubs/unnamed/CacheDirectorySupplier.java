// Stand-in for the ad SDK's supplier of Volley's cache folder: "volley" in the app's cache dir.
package unnamed;

import android.content.Context;
import com.android.volley.toolbox.DiskBasedCache;
import java.io.File;

public final class CacheDirectorySupplier implements DiskBasedCache.FileSupplier {
    private final Context context;

    public CacheDirectorySupplier(Context context) {
        this.context = context;
    }

    @Override
    public File get() {
        return new File(context.getCacheDir(), "volley");
    }
}
