/*
 * Checks two input paths of the spherical video view under Robolectric. OrientationTracker turns
 * one rotation-vector sensor event into a 4x4 matrix plus a roll angle. TouchOffsetTracker turns
 * drags into an offset and passes single taps on. The test class is the touch listener itself, so
 * offset and taps hold exactly what the tracker reported.
 */
package com.google.android.exoplayer2.video.spherical;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;

import android.graphics.PointF;
import android.hardware.Sensor;
import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SphericalTrackingTest implements TouchOffsetTracker.Listener {
    /**
     * Since K squared is 0.5, the four values (K, 0, 0, K) have length 1, and so do the other
     * vectors built from it.
     */
    private static final float K = (float) Math.sqrt(0.5);
    private final PointF offset = new PointF();
    private int taps;

    @Override
    public void onOffsetChange(PointF o) {
        offset.set(o);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Counts the tap and returns true, since taps is incremented before the comparison.
        return ++taps > 0;
    }

    // matrix, and roll at 16, for a first event
    private static float[] track(float... vector) {
        // A fresh tracker is built on each call, so every vector is handled as the first event
        // with nothing carried over from earlier calls.
        float[] out = new float[17];
        new OrientationTracker(ShadowDisplay.getDefaultDisplay(), (m, roll) -> {
            System.arraycopy(m, 0, out, 0, 16);
            out[16] = roll;
        }).onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)).setValues(vector).build());
        return out;
    }

    @Test
    public void rotationBecomesRecenteredMatrixAndRoll() {
        float[] upright = track(K, 0, 0, K);
        // Equal arrays show that the extra 90-degree turn is removed from the matrix and roll by
        // recentring.
        assertArrayEquals(upright, track(.5f, .5f, .5f, .5f), 1e-5f); // turned 90 degrees
        float c = K * (float) Math.cos(Math.PI / 6), s = K * (float) Math.sin(Math.PI / 6);
        // c and s are K times cos and sin of 30 degrees. The expected roll is -2π/3, about -2.094
        // radians.
        assertEquals(-2 * Math.PI / 3, track(c, -s, s, c)[16], 1e-5); // rolled 60 degrees
    }

    @Test
    public void dragsBecomeHeldOffsetsAndTapsPassOn() {
        // The drag from (100, 100) to (150, 1100) is 50 px in x and gives 5, which fits dividing
        // by the 10 passed here. The 1000 px in y does not give 100 but stops at -45, so y is held
        // to a limit.
        TouchOffsetTracker touch = new TouchOffsetTracker(RuntimeEnvironment.getApplication(), this, 10);
        touch.onTouch(null, obtain(0, 0, ACTION_DOWN, 100, 100, 0));
        touch.onTouch(null, obtain(0, 10, ACTION_MOVE, 150, 1100, 0));
        assertEquals(5, offset.x, 1e-4);
        assertEquals(-45, offset.y, 1e-4);
        // A down and an up 10 ms apart at the same point count as one single tap.
        touch.onTouch(null, obtain(20, 20, ACTION_DOWN, 0, 0, 0));
        touch.onTouch(null, obtain(20, 30, ACTION_UP, 0, 0, 0));
        assertEquals(1, taps);
    }
}
