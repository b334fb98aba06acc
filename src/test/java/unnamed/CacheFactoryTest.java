/*
 * Checks that CacheFactory's loader gets a disk cache in the app cache folder "volley" that keeps
 * small entries and drops one too big for its limit. It also checks that DeferredResponseEvent
 * passes its load error and cancelled flag to onLoadError.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import com.android.volley.Cache;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.*;
import java.io.*;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class CacheFactoryTest {
    private static Cache.Entry entry(int size) {
        Cache.Entry entry = new Cache.Entry();
        entry.data = new byte[size];
        entry.responseHeaders = Map.of();
        return entry;
    }

    @Test
    public void loaderIsStartedWith5MbCacheInAppCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File folder = new File(context.getCacheDir(), "volley");
        Cache cache = CacheFactory.createLoader(context, null).getCache();
        // Polls for up to about 5 s (500 × 10 ms).
        for (int i = 0; i < 500 && !folder.exists(); i++) {
            Thread.sleep(10); // the started queue's cache thread makes it
        }
        cache.put("small", entry(1000));
        // The 1000-byte entry is kept. The 5 300 000-byte one is too big for a cache of about 5 MB
        // and is not stored, which leaves one file in the folder.
        cache.put("big", entry(5_300_000));
        assertNotNull(cache.get("small"));
        assertNull(cache.get("big"));
        assertEquals(1, folder.list().length);
    }

    @Test
    public void deferredLoadErrorReachesListener() {
        IOException error = new IOException();
        IOException[] got = new IOException[1];
        // Passing true as the last argument makes the listener receive cancelled as true, and with
        // it the error.
        new DeferredResponseEvent(null, null, null, error, true).invoke(new AnalyticsListener() {
            @Override
            public void onLoadError(EventTime t, LoadEventInfo i, MediaLoadData d, IOException e, boolean cancelled) {
                got[0] = cancelled ? e : null;
            }
        });
        assertSame(error, got[0]);
    }
}
