package interpolator;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;
import android.view.animation.AccelerateInterpolator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The curves the particle and live-effect animations are driven by. */
@RunWith(RobolectricTestRunner.class)
public class InterpolatorTest {

    @Test
    public void cubicEnvelopeRisesHoldsAndFalls() {
        CubicInterpolator envelope = new CubicInterpolator(0.25f, 0.75f);
        assertEquals(0f, envelope.getInterpolation(0f), 1e-6f);
        // Half-way up the ramp the smoothstep gives one half.
        assertEquals(0.5f, envelope.getInterpolation(0.125f), 1e-6f);
        assertEquals(1f, envelope.getInterpolation(0.5f), 1e-6f);
        // A quarter of the way down: 1 - smoothstep(0.25) = 1 - 0.15625.
        assertEquals(0.84375f, envelope.getInterpolation(0.8125f), 1e-6f);
        assertEquals(0f, envelope.getInterpolation(1f), 1e-6f);
        // One value: the same share fades in and out.
        CubicInterpolator symmetric = new CubicInterpolator(0.125f);
        assertEquals(symmetric.getInterpolation(0.0625f), symmetric.getInterpolation(0.9375f), 1e-6f);
        // No fade-in starts at full strength.
        assertEquals(1f, new CubicInterpolator(0f, 0.9f).getInterpolation(0f), 1e-6f);
    }

    @Test
    public void keyframesAreEvenlySpacedAndSegmentsCanBeShaped() {
        KeyframeAnimator swing = new KeyframeAnimator(0f, 1f, 0f, -1f, 0f);
        assertEquals(0.5f, swing.getInterpolation(0.125f), 1e-6f);
        assertEquals(1f, swing.getInterpolation(0.25f), 1e-6f);
        assertEquals(-1f, swing.getInterpolation(0.75f), 1e-6f);
        assertEquals(0f, swing.getInterpolation(1f), 1e-6f);
        swing.addInterpolator(new AccelerateInterpolator(), 0);
        // Accelerate squares the progress inside segment 0 only.
        assertEquals(0.25f, swing.getInterpolation(0.125f), 1e-6f);
        assertEquals(0.5f, swing.getInterpolation(0.375f), 1e-6f);
    }

    @Test
    public void bezierRunsFromStartToEndThroughItsControlPoints() {
        BezierPath path = new BezierPath(new PointF(0f, 10f), new PointF(10f, 10f));
        PointF start = new PointF(0f, 0f);
        PointF end = new PointF(10f, 0f);
        assertEquals(0f, path.getPoint(0f, start, end).x, 1e-5f);
        assertEquals(10f, path.getPoint(1f, start, end).x, 1e-5f);
        // Mid-curve: y = 3 * 0.25 * 0.5 * 10 * 2 = 7.5.
        PointF middle = path.getPoint(0.5f, start, end);
        assertEquals(5f, middle.x, 1e-5f);
        assertEquals(7.5f, middle.y, 1e-5f);
    }
}
