package unnamed;

public final class ConsumerForward implements ListenerCall {
  public final PlaybackEventTime writer;
  public final EventPayload source;

  public ConsumerForward(PlaybackEventTime writer, EventPayload source) {
    this.writer = writer;
    this.source = source;
  }

  @Override
  public final void invoke(Object unused) {
    PlaybackAnalyticsListener listener = (PlaybackAnalyticsListener) unused;
  }
}
