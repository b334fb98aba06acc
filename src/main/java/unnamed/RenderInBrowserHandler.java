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
   * @param webView the {@link AdRenderConfig} that receives the flag
   */
  public RenderInBrowserHandler(AdRenderConfig webView) {
    this.webView = webView;
  }

  @Override
  public final void accept(Map map) {
    String renderInBrowser = (String) map.get("render_in_browser");
    if (!TextUtils.isEmpty(renderInBrowser)) {
      try {
        webView.setRenderInBrowser(Boolean.parseBoolean(renderInBrowser));
      } catch (Exception e) {
        throw new IllegalStateException("Invalid render_in_browser state");
      }
    }
  }
}
