package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

import java.io.IOException;

public final class DeferredResponseEvent implements ListenerSet.Event {
  
  public final AnalyticsListener.EventTime request;

  public final LoadEventInfo sourceResponse;

  public final MediaLoadData responseBody;

  public final IOException failure;

  public final boolean fromCache;

  @Override
  public final void invoke(Object delegate) {
    ((AnalyticsListener) delegate).onLoadError(request, sourceResponse, responseBody, failure, fromCache);
  }

  public DeferredResponseEvent(
          AnalyticsListener.EventTime qb, LoadEventInfo sqb, MediaLoadData hu, IOException response, boolean cache) {
    this.request = qb;
    this.sourceResponse = sqb;
    this.responseBody = hu;
    this.failure = response;
    this.fromCache = cache;
  }
}
