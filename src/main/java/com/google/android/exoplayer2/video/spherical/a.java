package com.google.android.exoplayer2.video.spherical;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;
import android.view.Surface;

/**
 * Turns rotation vector sensor events into an orientation matrix and a roll value
 * and passes both to its listeners.
 */
@Deprecated
public final class a implements SensorEventListener {

  /** Listens for changes to the device's orientation. */
  public interface a_2 {
    /**
     * Called when the rotation of the device changes.
     *
     * @param deviceOrientationMatrix A matrix of floats representing a transformation matrix
     *     describing the orientation of the device in the world.
     * @param deviceRoll The roll of the device in radians.
     */
    void a(float[] deviceOrientationMatrix, float deviceRoll);
  }

  /** Display whose rotation the orientation is remapped for. */
  public final Display e;
  /** Listeners notified on every sensor event. */
  public final a_2[] f;

  /** Rotation matrix of the latest sensor event. */
  public final float[] a = new float[16];
  /** Scratch matrix. */
  public final float[] b = new float[16];

  /** Offset matrix computed from the first sensor event. */
  public final float[] c = new float[16];

  /** Azimuth, pitch and roll computed by {@link SensorManager#getOrientation}. */
  public final float[] d = new float[3];

  /** Whether the offset matrix has been computed. */
  public boolean g;

  /**
   * Constructs a new {@link a}.
   *
   * @param display The rotation of the destination display of these listeners.
   * @param listeners The {@link a_2}s to be notified by this tracker.
   */
  public a(Display display, a_2... listeners) {
    this.e = display;
    this.f = listeners;
  }

  /** Applies a rotation of 90 degrees around the X axis to the given matrix. */
  public static void e(float[] matrix) {
    Matrix.rotateM(
        /* rm= */ matrix, /* rmOffset= */ 0, /* a= */ 90f, /* x= */ 1f, /* y= */ 0f, /* z= */ 0f);
  }

  /**
   * Given a rotation matrix, computes the roll about the Z axis.
   *
   * <p>This method remaps the world orientation to account for forward roll by swapping the Z and Y
   * axes.
   *
   * @param matrix Matrix of floats representing an orientation of the device.
   * @return A float representing the roll in radians.
   */
  public final float a(float[] matrix) {
    SensorManager.remapCoordinateSystem(matrix, SensorManager.AXIS_X, SensorManager.AXIS_MINUS_Z,
        b);
    SensorManager.getOrientation(b, d);
    return d[2];
  }

  /**
   * Notifies all listeners of a change to the rotation.
   *
   * @param matrix Matrix of floats representing an orientation of the device.
   * @param roll A float representing the roll in radians.
   */
  public final void b(float[] matrix, float roll) {
    for (a_2 listener : f) {
      listener.a(matrix, roll);
    }
  }

  /**
   * Computes the offset matrix from the given rotation the first time this tracker is used, then
   * applies the offset.
   *
   * @param matrix A matrix of floats representing a transformation matrix describing the
   *     orientation of the device in the world.
   */
  public final void c(float[] matrix) {
    if (!g) {
      FrameRotationQueue.computeRecenterMatrix(c, matrix);
      g = true;
    }
    System.arraycopy(matrix, 0, b, 0, b.length);
    Matrix.multiplyMM(matrix, 0, b, 0, c, 0);
  }

  /**
   * Modifies a rotation matrix in place to account for rotation of the screen.
   *
   * @param matrix Matrix of floats representing an orientation of the device.
   */
  public final void d(float[] matrix, int rotation) {
    int axisX;
    int axisY;

    switch (rotation) {
      case Surface.ROTATION_0:
        return;
      case Surface.ROTATION_90:
        axisX = SensorManager.AXIS_Y;
        axisY = SensorManager.AXIS_MINUS_X;
        break;
      case Surface.ROTATION_180:
        axisX = SensorManager.AXIS_MINUS_X;
        axisY = SensorManager.AXIS_MINUS_Y;
        break;
      case Surface.ROTATION_270:
        axisX = SensorManager.AXIS_MINUS_Y;
        axisY = SensorManager.AXIS_X;
        break;
      default:
        throw new IllegalStateException();
    }

    System.arraycopy(matrix, 0, b, 0, b.length);
    SensorManager.remapCoordinateSystem(b, axisX, axisY, matrix);
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    SensorManager.getRotationMatrixFromVector(a, event.values);
    d(a, e.getRotation());

    float roll = a(a);

    e(a);
    c(a);

    b(a, roll);
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int i) {
    // do nothing.
  }
}
