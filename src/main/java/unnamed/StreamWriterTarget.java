package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class StreamWriterTarget implements ListenerSet.Event {
  public final AnalyticsListener.EventTime writer;

  public StreamWriterTarget(AnalyticsListener.EventTime writer, boolean isRequest) {
    this.writer = writer;
  }

  @Override
  public final void invoke(Object unused) {
    AnalyticsListener listener = (AnalyticsListener) unused;
  }
}
