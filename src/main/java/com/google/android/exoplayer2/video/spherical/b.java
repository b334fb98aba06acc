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
public final class b extends GestureDetector.SimpleOnGestureListener implements
    View.OnTouchListener, com.google.android.exoplayer2.video.spherical.a.a_2 {

  /** Receives 2D offsets from touch screen events. */
  public interface a {
    /**
     * Notifies this that the conversion from a {@link MotionEvent} to an offset
     * in degrees is complete.
     *
     * @param offset A {@link PointF} representing a 2D offset in degrees.
     */
    void b(PointF offset);

    /**
     * Called when a single tap is released.
     *
     * @param e The tap event.
     * @return Whether the event was consumed.
     */
    boolean onSingleTapUp(MotionEvent e);
  }

  /** Receives the computed offsets. */
  public final a p;

  /** Detects the gestures handled by this listener. */
  public final GestureDetector r;

  /** Last touch position. */
  public final PointF n = new PointF();
  /** Accumulated offset in degrees. */
  public final PointF o = new PointF();
  /** Divisor converting touch movement into offset degrees. */
  public final float q;

  /** Current heading of the device, in radians. */
  public volatile float s;

  /**
   * Constructs a new {@link b}.
   *
   * @param context A {@link Context}.
   * @param tracker An {@link a} to receive offsets.
   * @param sensitivity Divisor converting touch movement into offset degrees.
   */
  public b(Context context, a tracker, float sensitivity) {
    this.p = tracker;
    this.q = sensitivity;
    this.r = new GestureDetector(context, this);

    s = (float) Math.PI;
  }

  @Override
  public void a(float[] deviceOrientationMatrix, float deviceRoll) {
    s = -deviceRoll;
  }

  @Override
  public boolean onDown(MotionEvent e) {
    n.set(e.getX(), e.getY());
    return true;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    float dx = (e2.getX() - n.x) / q;
    float dy = (e2.getY() - n.y) / q;

    n.set(e2.getX(), e2.getY());

    double heading = s;
    float cos = (float) Math.cos(heading);
    float sin = (float) Math.sin(heading);

    o.x -= (cos * dx) - (sin * dy);
    o.y += (sin * dx) + (cos * dy);

    o.y = Math.max(-45, Math.min(45, o.y));

    p.b(o);

    return true;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    return p.onSingleTapUp(e);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return r.onTouchEvent(event);
  }

}
