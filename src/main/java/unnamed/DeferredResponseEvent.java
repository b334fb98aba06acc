package unnamed;

import java.io.IOException;

public final class DeferredResponseEvent implements ListenerCall {
  
  public final PlaybackEventTime request;

  public final LoadInfo sourceResponse;

  public final LoadData responseBody;

  public final IOException failure;

  public final boolean fromCache;

  @Override
  public final void invoke(Object delegate) {
    ((PlaybackAnalyticsListener) delegate).onLoadError(request, sourceResponse, responseBody, failure, fromCache);
  }

  public DeferredResponseEvent(
          PlaybackEventTime qb, LoadInfo sqb, LoadData hu, IOException response, boolean cache) {
    this.request = qb;
    this.sourceResponse = sqb;
    this.responseBody = hu;
    this.failure = response;
    this.fromCache = cache;
  }
}
