package unnamed;

public final class StreamWriterTarget implements ListenerCall {
  public final PlaybackEventTime writer;

  public StreamWriterTarget(PlaybackEventTime writer, boolean isRequest) {
    this.writer = writer;
  }

  @Override
  public final void invoke(Object unused) {
    PlaybackAnalyticsListener listener = (PlaybackAnalyticsListener) unused;
  }
}
