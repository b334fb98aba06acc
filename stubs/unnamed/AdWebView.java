// Stand-in for the ad SDK's web view showing an ad.
package unnamed;

import android.content.Context;
import android.webkit.WebView;

public class AdWebView extends WebView {
    public boolean playing;

    public AdWebView(Context context) {
        super(context);
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
