// Stand-in for the ad SDK's callback opening a resolved click URL on the ad view.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import com.google.common.util.concurrent.FutureCallback;

public final class UrlOpenCallback implements FutureCallback<String> {
    private final AdWebView webView;

    public UrlOpenCallback(AdWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onSuccess(String url) {
        new Handler(Looper.getMainLooper()).post(() -> webView.loadUrl(url));
    }

    @Override
    public void onFailure(Throwable t) {
        AdLog.warn("Click URL not resolved: " + t);
    }
}
