/*
 * ListenerSet event that holds an analytics event time and payload; invoke casts the listener it
 * receives to AnalyticsListener, so a listener of any other type throws ClassCastException.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ConsumerForward implements ListenerSet.Event {
  public final AnalyticsListener.EventTime eventTime;
  public final EventPayload source;

  public ConsumerForward(AnalyticsListener.EventTime eventTime, EventPayload source) {
    this.eventTime = eventTime;
    this.source = source;
  }

  @Override
  public final void invoke(Object unused) {
    AnalyticsListener listener = (AnalyticsListener) unused;
  }
}
