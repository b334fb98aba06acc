/*
 * Builds and starts a Volley request queue that caches responses on disk under the application
 * context and sends requests over an HttpURLConnection-based network.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

public final class CacheFactory {
    // The given stack is not used; a default stack is always created.
    public static RequestQueue createLoader(Context context, BaseHttpStack stack) {
        HurlStack hurlStack = new HurlStack(null, null);
        BasicNetwork network = new BasicNetwork(hurlStack);
        Context ctx = context.getApplicationContext();
        CacheDirectorySupplier disk = new CacheDirectorySupplier(ctx);
        // 5242880 bytes is 5 MiB, the cache size limit; Volley prunes entries once the cache
        // exceeds it.
        DiskBasedCache cache = new DiskBasedCache(disk, 5242880);
        // The queue runs four network dispatcher threads.
        RequestQueue queue = new RequestQueue(cache, network, 4);

        queue.start();
        return queue;
    }
}
