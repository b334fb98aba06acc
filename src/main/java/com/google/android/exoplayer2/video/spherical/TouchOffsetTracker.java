package com.google.android.exoplayer2.video.spherical;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener that converts planar touch events into spherical offsets measured in degrees.
 */
@Deprecated
public final class TouchOffsetTracker extends GestureDetector.SimpleOnGestureListener implements
    View.OnTouchListener, OrientationTracker.Listener {

  /** Receives 2D offsets from touch screen events. */
  public interface Listener {
    /**
     * Notifies this that the conversion from a {@link MotionEvent} to an offset
     * in degrees is complete.
     *
     * @param offset A {@link PointF} representing a 2D offset in degrees.
     */
    void onOffsetChange(PointF offset);

    /**
     * Called when a single tap is released.
     *
     * @param e The tap event.
     * @return Whether the event was consumed.
     */
    boolean onSingleTapUp(MotionEvent e);
  }

  /** Receives the computed offsets. */
  public final Listener listener;

  /** Detects the gestures handled by this listener. */
  public final GestureDetector gestureDetector;

  /** Last touch position. */
  public final PointF lastTouch = new PointF();
  /** Accumulated offset in degrees. */
  public final PointF accumulatedOffset = new PointF();
  /** Divisor converting touch movement into offset degrees. */
  public final float sensitivity;

  /** Current heading of the device, in radians. */
  public volatile float heading;

  /**
   * Constructs a new {@link TouchOffsetTracker}.
   *
   * @param context A {@link Context}.
   * @param listener A {@link Listener} to receive offsets.
   * @param sensitivity Divisor converting touch movement into offset degrees.
   */
  public TouchOffsetTracker(Context context, Listener listener, float sensitivity) {
    this.listener = listener;
    this.sensitivity = sensitivity;
    this.gestureDetector = new GestureDetector(context, this);

    // Until the first orientation event the heading is pi. With cos = -1 and sin ≈ 0, a drag to
    // the right raises x and a drag down lowers y.
    heading = (float) Math.PI;
  }

  @Override
  public void onOrientationChange(float[] deviceOrientationMatrix, float deviceRoll) {
    // volatile, so onScroll reads the latest value written here.
    heading = -deviceRoll;
  }

  @Override
  public boolean onDown(MotionEvent e) {
    // Returning true claims the gesture. onTouch passes this back to the view, and a false on
    // ACTION_DOWN would stop the rest of the gesture from arriving.
    lastTouch.set(e.getX(), e.getY());
    return true;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    // The delta is taken from lastTouch rather than from distanceX/distanceY. A sensitivity of
    // zero makes dx and dy infinite or NaN.
    float dx = (e2.getX() - lastTouch.x) / sensitivity;
    float dy = (e2.getY() - lastTouch.y) / sensitivity;

    lastTouch.set(e2.getX(), e2.getY());

    // The volatile field is read once, so cos and sin use the same heading.
    double heading = this.heading;
    float cos = (float) Math.cos(heading);
    float sin = (float) Math.sin(heading);

    // Rotating by the heading makes the drag direction follow the device roll.
    accumulatedOffset.x -= (cos * dx) - (sin * dy);
    accumulatedOffset.y += (sin * dx) + (cos * dy);

    // Only y is clamped, to [-45, 45]; x grows without bound.
    accumulatedOffset.y = Math.max(-45, Math.min(45, accumulatedOffset.y));

    // The same PointF goes out every time. A listener that keeps it must copy it.
    listener.onOffsetChange(accumulatedOffset);

    return true;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    return listener.onSingleTapUp(e);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return gestureDetector.onTouchEvent(event);
  }

}
