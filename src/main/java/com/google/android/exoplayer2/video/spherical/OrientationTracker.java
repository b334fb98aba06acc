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
public final class OrientationTracker implements SensorEventListener {

  /** Listens for changes to the device's orientation. */
  public interface Listener {
    /**
     * Called when the rotation of the device changes.
     *
     * @param deviceOrientationMatrix A matrix of floats representing a transformation matrix
     *     describing the orientation of the device in the world.
     * @param deviceRoll The roll of the device in radians.
     */
    void onOrientationChange(float[] deviceOrientationMatrix, float deviceRoll);
  }

  /** Display whose rotation the orientation is remapped for. */
  public final Display display;
  /** Listeners notified on every sensor event. */
  public final Listener[] listeners;

  /** Rotation matrix of the latest sensor event. */
  public final float[] rotationMatrix = new float[16];
  /** Scratch matrix. */
  public final float[] tempMatrix = new float[16];

  /** Offset matrix computed from the first sensor event. */
  public final float[] offsetMatrix = new float[16];

  /** Azimuth, pitch and roll computed by {@link SensorManager#getOrientation}. */
  public final float[] angles = new float[3];

  /** Whether the offset matrix has been computed. */
  public boolean offsetComputed;

  /**
   * Constructs a new {@link OrientationTracker}.
   *
   * @param display The rotation of the destination display of these listeners.
   * @param listeners The {@link Listener}s to be notified by this tracker.
   */
  public OrientationTracker(Display display, Listener... listeners) {
    // The listeners array is kept as given. A caller that passes its own array and changes it
    // later also changes who is notified.
    this.display = display;
    this.listeners = listeners;
  }

  /** Applies a rotation of 90 degrees around the X axis to the given matrix. */
  public static void rotateAroundX(float[] matrix) {
    // Rotates in place. The array is read as a column-major 4x4 matrix, as android.opengl.Matrix
    // expects.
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
  public final float computeRoll(float[] matrix) {
    // remapCoordinateSystem cannot write into its own input, so the result goes to tempMatrix and
    // matrix is left unchanged. Swapping Y and -Z measures roll around the axis the screen faces.
    SensorManager.remapCoordinateSystem(matrix, SensorManager.AXIS_X, SensorManager.AXIS_MINUS_Z,
        tempMatrix);
    // Fills angles with azimuth, pitch and roll in radians. Roll, at index 2, lies in -pi..pi.
    SensorManager.getOrientation(tempMatrix, angles);
    return angles[2];
  }

  /**
   * Notifies all listeners of a change to the rotation.
   *
   * @param matrix Matrix of floats representing an orientation of the device.
   * @param roll A float representing the roll in radians.
   */
  public final void notifyListeners(float[] matrix, float roll) {
    // Every listener gets the same rotationMatrix array, and the next sensor event overwrites it.
    // A listener that keeps the matrix must copy it.
    for (Listener listener : listeners) {
      listener.onOrientationChange(matrix, roll);
    }
  }

  /**
   * Computes the offset matrix from the given rotation the first time this tracker is used, then
   * applies the offset.
   *
   * @param matrix A matrix of floats representing a transformation matrix describing the
   *     orientation of the device in the world.
   */
  public final void applyOffset(float[] matrix) {
    // The offset comes only from the first event after construction, and nothing here clears
    // offsetComputed. Every later matrix is therefore relative to that first orientation.
    if (!offsetComputed) {
      FrameRotationQueue.computeRecenterMatrix(offsetMatrix, matrix);
      offsetComputed = true;
    }
    // multiplyMM gives undefined results when the result overlaps an input, so the left operand is
    // copied to tempMatrix first.
    System.arraycopy(matrix, 0, tempMatrix, 0, tempMatrix.length);
    // matrix becomes matrix × offsetMatrix.
    Matrix.multiplyMM(matrix, 0, tempMatrix, 0, offsetMatrix, 0);
  }

  /**
   * Modifies a rotation matrix in place to account for rotation of the screen.
   *
   * @param matrix Matrix of floats representing an orientation of the device.
   */
  public final void remapForScreenRotation(float[] matrix, int rotation) {
    int axisX;
    int axisY;

    // Takes a Surface.ROTATION_* value. ROTATION_0 needs no remap, so the matrix is returned
    // untouched.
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
        // Any value other than the four Surface rotations is rejected.
        throw new IllegalStateException();
    }

    // Copied for the same reason as in computeRoll: the remap cannot write over its input.
    System.arraycopy(matrix, 0, tempMatrix, 0, tempMatrix.length);
    SensorManager.remapCoordinateSystem(tempMatrix, axisX, axisY, matrix);
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    // rotationMatrix has 16 floats, so it is filled as a 4x4 matrix.
    SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
    // The matrix is remapped for the display rotation before roll is taken, so roll is measured
    // relative to the screen.
    remapForScreenRotation(rotationMatrix, display.getRotation());

    // Roll is read before the X rotation and the recentering offset, so it stays independent of
    // both. This step must come first: computeRoll leaves its result in tempMatrix, and
    // applyOffset overwrites tempMatrix.
    float roll = computeRoll(rotationMatrix);

    rotateAroundX(rotationMatrix);
    applyOffset(rotationMatrix);

    notifyListeners(rotationMatrix, roll);
  }

  /**
   * Accuracy changes are ignored; every reading is used as it arrives.
   */
  @Override
  public void onAccuracyChanged(Sensor sensor, int i) {
    // do nothing.
  }
}
