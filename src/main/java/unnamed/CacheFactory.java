package unnamed;

import android.content.Context;

public final class CacheFactory {
    // The given stack is not used; a default stack is always created.
    public static HttpRequestQueue createLoader(Context context, HttpStack ps) {
        UrlConnectionStack inf = new UrlConnectionStack(null, null);
        HttpNetwork update = new HttpNetwork(inf);
        Context ctx = context.getApplicationContext();
        CacheDirectorySupplier disk = new CacheDirectorySupplier(ctx);
        DiskCache cache = new DiskCache(disk, 5242880);
        HttpRequestQueue loaderAdapter = new HttpRequestQueue(cache, update, 4);

        loaderAdapter.start();
        return loaderAdapter;
    }
}
