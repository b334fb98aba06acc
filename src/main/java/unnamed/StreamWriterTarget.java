/*
 * ListenerSet event that stores only an analytics event time; invoke casts the listener to
 * AnalyticsListener and throws ClassCastException for any other type.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class StreamWriterTarget implements ListenerSet.Event {
  public final AnalyticsListener.EventTime eventTime;

  public StreamWriterTarget(AnalyticsListener.EventTime eventTime, boolean isRequest) {
    this.eventTime = eventTime;
  }

  @Override
  public final void invoke(Object unused) {
    AnalyticsListener listener = (AnalyticsListener) unused;
  }
}
