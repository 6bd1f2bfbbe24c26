/*
 * Runs one spinner held at a fixed point a quarter of the height below center. Its angle sweeps
 * between 0 and 360, changing direction each cycle, and its color index steps once per frame. It
 * finishes after a fixed duration of 60000, and isFinished latches completed when that time runs
 * out.
 */
package app.animation2;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolator.CubicInterpolator;

/**
 * Rotating indicator.
 */
public final class RotatingIndicator extends BaseAnimation {

    public boolean clockwise;
    public boolean completed;

    public RotatingIndicator(final int[] solidColors, final int[] normalColors, final int[] strokeColors) {
        super(solidColors, normalColors, strokeColors);
    }

    @Override
    public final void resetValues() {
        rotation = 0f;
        offset = 0f;
        intensity = 1f;
    }

    @Override
    public final void initStartAngle() {
        // clockwise flips after use, so if it starts false the first cycle goes 360 to 0 and the
        // next goes 0 to 360.
        startAngle = clockwise ? 0f : 360f;
        endAngle = clockwise ? 360f : 0f;
        clockwise = !clockwise;
    }

    @Override
    public final void initStartPosition() {
        offsetX = targetX = 0;
        // For example, halfHeight 400 gives offsetY 200; offset and target are equal, so the
        // indicator never drifts.
        offsetY = targetY = halfHeight / 2f;
        translateMatrix(matrix, offsetX, offsetY);
    }

    @Override
    public final void initScale() {
        startScale = endScale = 1f;
    }

    @Override
    public final void initRandomOffset() {
    }

    @Override
    public final void updateAlpha() {
    }

    @Override
    public final void advanceFrame() {
        // With null colors the index is left alone; with an empty array it resets to 0 on every
        // frame.
        if (colors == null) return;
        ++colorIndex;
        // Wraps the index, so three colors give 0, 1, 2, 0.
        if (colorIndex >= colors.length) {
            colorIndex = 0;
        }
    }

    @Override
    public final int getRadius() {
        // Integer division, so 300 by 200 gives 100.
        return Math.min(width, height) / 2;
    }

    @Override
    public final int getHalfSize() {
        return Math.min(width, height) / 2;
    }

    @Override
    public final void initInterpolators() {
        sizeInterpolator = new LinearInterpolator();
        alphaInterpolator = new LinearInterpolator();
        positionInterpolator = new AccelerateDecelerateInterpolator();
        scaleInterpolator = new AccelerateDecelerateInterpolator();
        mainInterpolator = new CubicInterpolator(1 / 30f);
    }

    @Override
    public final void updateInterpolation() {
        progress = mainInterpolator.getInterpolation(time);
    }

    @Override
    public final boolean isFinished() {
        boolean finished = elapsed >= duration;
        if (finished) {
            // Nothing in this class resets completed, so it stays true after the first finish.
            completed = true;
        }
        return finished;
    }

    @Override
    public final void initDurations() {
        minDuration = 60000;
        maxDuration = 60000;
    }
}
