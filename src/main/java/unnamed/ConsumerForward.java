package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ConsumerForward implements ListenerSet.Event {
  public final AnalyticsListener.EventTime writer;
  public final EventPayload source;

  public ConsumerForward(AnalyticsListener.EventTime writer, EventPayload source) {
    this.writer = writer;
    this.source = source;
  }

  @Override
  public final void invoke(Object unused) {
    AnalyticsListener listener = (AnalyticsListener) unused;
  }
}
