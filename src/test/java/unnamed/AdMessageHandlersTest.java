/*
 * Checks the ad web view's message handlers. The click handler reports the query and loads the
 * click URL resolved against the page address, or only logs a warning under "Ads" when the URL is
 * missing. The file also checks that video start and stop messages set the view's playing flag,
 * that a render-in-browser flag reaches the config, and that the listener adapter hands its
 * payload to the target.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdMessageHandlersTest {
    private final AdWebView view = new AdWebView(RuntimeEnvironment.getApplication());
    private final List<Map> clicks = new ArrayList<>();

    private void click(Map query) throws Exception {
        new ClickUrlHandler(clicks::add).handle(view, query);
        // Waits for an empty task on the shared background executor, then drains the main looper,
        // so work the handler queued on either runs before the assertions.
        CompletableFuture.runAsync(() -> { }, SharedExecutors.backgroundExecutor).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clickIsReportedAndResolvedUrlOpened() throws Exception {
        view.loadUrl("https://ads.example/page/");
        click(Map.of("", "../landing"));
        assertEquals(1, clicks.size());
        assertEquals("https://ads.example/landing", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void missingClickUrlOnlyWarns() throws Exception {
        // Without the empty key nothing is loaded, but the click handler still logs its warning.
        click(Map.of("tx", "1"));
        assertNull(shadowOf(view).getLastLoadedUrl());
        assertEquals("URL missing from click GMSG.", ShadowLog.getLogsForTag("Ads").get(0).msg);
    }

    @Test
    public void videoRenderAndListenerMessagesApply() {
        new VideoControlHandler().handle(view, Map.of("start", ""));
        assertTrue(view.playing);
        new VideoControlHandler().handle(view, Map.of("stop", ""));
        assertFalse(view.playing);
        AdRenderConfig config = new AdRenderConfig();
        new RenderInBrowserHandler(config).accept(Map.of("render_in_browser", "true"));
        assertTrue(config.renderInBrowser);
        AdEventPayload payload = new AdEventPayload();
        List<AdEventPayload> delivered = new ArrayList<>();
        new ListenerAdapter(payload).onEvent((AdEventTarget) delivered::add);
        assertEquals(List.of(payload), delivered);
    }
}
