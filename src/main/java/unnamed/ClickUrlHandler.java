package unnamed;

import com.google.common.util.concurrent.Futures;

import java.util.Map;

/**
 * Handles click messages coming from an ad view.
 */
public final class ClickUrlHandler implements GmsgHandler {
  
  /**
   * The reporter passed along with each click message.
   */
  public final ClickReporter reporter;

  /**
   * Creates a new {@link ClickUrlHandler} instance with a given
   * {@link ClickReporter}.
   * 
   * @param reporter the {@link ClickReporter} passed along with clicks
   */
  public ClickUrlHandler(ClickReporter reporter) {
    this.reporter = reporter;
  }

  @Override
  public final void handle(Object sender, Map query) {
    AdWebView webView = (AdWebView) sender;

    GmsgUtils.reportClick(query, reporter);
    
    String url = (String) query.get("");
    if (url == null) {
      AdLog.warn("URL missing from click GMSG.");
      return;
    }

    Futures.addCallback(GmsgUtils.resolveUrl(webView, url), new UrlOpenCallback(webView), SharedExecutors.backgroundExecutor);
  }
}
