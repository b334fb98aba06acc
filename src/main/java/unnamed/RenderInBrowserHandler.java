package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * Applies the "render_in_browser" flag from the message parameters.
 */
public final class RenderInBrowserHandler implements ParamsConsumer {
  public final AdRenderConfig webView;

  /**
   * Creates a new {@link RenderInBrowserHandler} instance.
   *
   * @param glWebView the {@link AdRenderConfig} that receives the flag
   */
  public RenderInBrowserHandler(AdRenderConfig glWebView) {
    this.webView = glWebView;
  }

  @Override
  public final void accept(Map map) {
    Object obj = map.get("render_in_browser");
    String str = (String) obj;
    boolean z = !TextUtils.isEmpty(str);
    if (z) {
      try {
        boolean h = Boolean.parseBoolean(str);
        webView.setRenderInBrowser(h);
      } catch (Exception e) {
        throw new IllegalStateException("Invalid render_in_browser state");
      }
    }
  }
}
