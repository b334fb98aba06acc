// Stand-in for the ad SDK's message helpers: report a click, resolve a URL against the ad's page.
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.net.URI;
import java.util.Map;

public final class GmsgUtils {
    public static void reportClick(Map query, ClickReporter reporter) {
        if (reporter != null) {
            reporter.onClick(query);
        }
    }

    public static ListenableFuture<String> resolveUrl(AdWebView webView, String url) {
        String page = webView.getUrl();
        return Futures.immediateFuture(page == null ? url : URI.create(page).resolve(url).toString());
    }
}
