/*
 * Captures the arguments of an analytics load-error callback so that a ListenerSet can deliver
 * them later; invoke passes all five stored values to AnalyticsListener.onLoadError on each
 * listener it is given.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

import java.io.IOException;

public final class DeferredResponseEvent implements ListenerSet.Event {
  
  public final AnalyticsListener.EventTime eventTime;

  public final LoadEventInfo loadEventInfo;

  public final MediaLoadData mediaLoadData;

  public final IOException error;

  /**
   * True when the load ended because it was canceled rather than because it failed.
   */
  public final boolean wasCanceled;

  /**
   * The delegate must be an AnalyticsListener, or the cast throws ClassCastException.
   */
  @Override
  public final void invoke(Object delegate) {
    ((AnalyticsListener) delegate).onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled);
  }

  public DeferredResponseEvent(
          AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
    this.eventTime = eventTime;
    this.loadEventInfo = loadEventInfo;
    this.mediaLoadData = mediaLoadData;
    this.error = error;
    this.wasCanceled = wasCanceled;
  }
}
