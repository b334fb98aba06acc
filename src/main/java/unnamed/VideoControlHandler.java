package unnamed;

import java.util.Map;
import java.util.Set;

/**
 * Starts or stops playback on the ad view when the message contains
 * a "start" or "stop" key.
 */
public final class VideoControlHandler implements GmsgHandler {

  @Override
  public final void handle(Object target, Map map) {
    AdWebView ormmaAd = (AdWebView) target;
    Set<String> set = map.keySet();
    if (set.contains("start")) {
      ormmaAd.setPlaying(true);
    }
    if (set.contains("stop")) {
      ormmaAd.setPlaying(false);
    }
  }
}
