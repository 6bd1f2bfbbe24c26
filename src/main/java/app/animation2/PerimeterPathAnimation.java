/*
 * Particle animation that moves a point around the rectangle bounded by plus and minus halfWidth
 * and halfHeight, using wall-clock laps instead of the inherited elapsed time. isFinished advances
 * posX and posY along that perimeter from System.currentTimeMillis. The edge tests and
 * updatePosition read those two fields to set the edge flag, the velocity and an inset draw
 * position. pathType selects the path size, the starting offset along the perimeter, the angle
 * amplitude, and whether velocities are set.
 */
package app.animation2;

import android.view.animation.LinearInterpolator;

import interpolator.KeyframeAnimator;

public final class PerimeterPathAnimation extends BaseAnimation {
    /**
     * Wall-clock start of the current lap; 0 means unstarted, and isFinished stamps it on its next
     * call.
     */
    public long startTime;
    public float posX;
    public float posY;
    /**
     * Fraction of the current lap, computed as elapsed milliseconds over durationMillis and reset
     * to 0 once it passes 1.
     */
    public float progress;
    /**
     * Lap length in milliseconds used by isFinished; it is separate from the inherited duration
     * that decides the return value.
     */
    public long durationMillis;

    public PerimeterPathAnimation(int[] x, int[] y, int[] z, int pathType, int[] pathVariants, boolean specialMode) {
        super(x, y, z, pathType, pathVariants, specialMode);
    }

    @Override
    public void initInterpolators() {
        // One LinearInterpolator is shared by x, y, size and progress; the angle follows a
        // five-keyframe curve.
        xInterpolator = yInterpolator = sizeInterpolator = progressInterpolator = new LinearInterpolator();
        angleInterpolator = new KeyframeAnimator(-1f, 1f, -1f, -1f, -1f);
    }

    @Override
    public boolean usesLinearPath() {
        // Path types 0 and 1 use the linear path, and only they get velocities in updatePosition.
        return pathType == 0 || pathType == 1;
    }

    @Override
    public void initDurations() {
        // 8000 ms is filled in only when a bound is still 0, so any preset durations are kept.
        if (maxDuration == 0 || minDuration == 0) {
            minDuration = 8000;
            maxDuration = 8000;
        }
    }

    @Override
    public boolean isAtTopEdge() {
        // These exact float comparisons match on the segments where isFinished assigns the edge
        // value directly.
        return posY == halfHeight;
    }

    @Override
    public boolean isAtLeftEdge() {
        return posX == -halfWidth;
    }

    @Override
    public boolean isInsideX() {
        // True unless the point lies on the -halfWidth or +halfWidth edge.
        return posX != -halfWidth && posX != halfWidth;
    }

    @Override
    public void updatePosition() {
        // edgeHit becomes 0 on a halfHeight edge and 1 on a halfWidth edge; a corner counts as a
        // halfHeight edge because that test runs first, and a point off every edge keeps the
        // previous value.
        if (posY == halfHeight || posY == -halfHeight) {
            edgeHit = 0;
        } else if (posX == halfWidth || posX == -halfWidth) {
            edgeHit = 1;
        }

        // Path size is the smaller screen dimension scaled by the type; for a smaller dimension of
        // 1080, type 0 gives 1080 * 1.6 / 3 = 576. Any other type leaves the path size unchanged.
        if (pathType == 0) {
            pathSizeX = (int) (Math.min(width, height) * 1.6f / 3f);
            pathSizeY = (int) (Math.min(width, height) * 1.6f / 3f);
        } else if (pathType == 1) {
            pathSizeX = (int) (Math.min(width, height) * 2f / 3f);
            pathSizeY = (int) (Math.min(width, height) * 2f / 3f);
        } else if (pathType == 2) {
            pathSizeX = (int) (1f / 3f * Math.min(width, height));
            pathSizeY = (int) (1f / 3f * Math.min(width, height));
        } else if (pathType == 3) {
            pathSizeX = (int) (0.6666667f * Math.min(width, height));
            pathSizeY = (int) (0.6666667f * Math.min(width, height));
        }

        // For types 0 and 1 the edge decides the axis of motion; speed is the span over the full
        // dimension times the half-dimension, so span 100, width 1000 and halfWidth 500 give 50.
        if (pathType == 0 || pathType == 1) {
            if (posX == halfWidth) {
                velocityX = initialVelocityX = spanX() * 1f / width * halfWidth;
                velocityY = initialVelocityY = (0);
            } else if (posX == -halfWidth) {
                velocityX = initialVelocityX = -spanX() * 1f / width * halfWidth;
                velocityY = initialVelocityY = (0);
            } else if (posY == halfHeight) {
                velocityX = initialVelocityX = 0;
                velocityY = initialVelocityY = spanY() * 1f / height * halfHeight;
            } else if (posY == -halfHeight) {
                velocityX = initialVelocityX = 0;
                velocityY = initialVelocityY = -spanY() * 1f / height * halfHeight;
            }
            // Alpha is forced to 1 for types 0 and 1 even when no edge matched.
            alpha = 1f;
        }

        // The draw point starts at the path point and is pulled inward by half of fitX of the span
        // on a side edge and by a third of fitY on a halfHeight edge.
        drawX = posX;
        drawY = posY;
        if (posX == halfWidth) {
            drawX -= fitX(spanX()) / 2f;
        } else if (posX == -halfWidth) {
            drawX += fitX(spanX()) / 2f;
        }

        if (posY == halfHeight) {
            drawY -= fitY(spanY()) / 3f;
        } else if (posY == -halfHeight) {
            drawY += fitY(spanY()) / 3f;
        }
    }

    @Override
    public void resetSize() {
        size = 1f;
    }

    @Override
    public void updateAngle() {
        // The amplitude per type is -20, 25, 10 or -10 times the curve value; any other type
        // leaves the angle unchanged.
        if (pathType == 0) {
            angle = -20f * angleInterpolator.getInterpolation(timeFraction);
        } else if (pathType == 1) {
            angle = 25f * angleInterpolator.getInterpolation(timeFraction);
        } else if (pathType == 2) {
            angle = 10f * angleInterpolator.getInterpolation(timeFraction);
        } else if (pathType == 3) {
            angle = -10f * angleInterpolator.getInterpolation(timeFraction);
        }
    }

    @Override
    public boolean isFinished() {
        // Besides returning a result, this call advances the lap: a 0 startTime is stamped with
        // the current time, and once progress passes 1 the lap restarts at 0 and startTime is
        // cleared for the next call.
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
        }
        progress = (float) (System.currentTimeMillis() - startTime) / durationMillis;
        if (progress > 1f) {
            startTime = 0L;
            progress = 0f;
        }

        // l2 is a quarter of the perimeter and l4 is the whole perimeter; topLeft is the base
        // start offset, halfHeight / 4 + halfWidth.
        float l2 = halfWidth + halfHeight;
        float l4 = 4f * l2;
        float topLeft = halfHeight / 4f + halfWidth;
        // progressPosition is the distance travelled along the perimeter, and each type adds its
        // own start offset.
        float progressPosition = progress * 4f * l2;
        if (pathType == 0) {
            progressPosition = progressPosition + topLeft + halfWidth / 1.5f;
        } else if (pathType == 1) {
            progressPosition += topLeft;
        } else if (pathType == 2) {
            // Types 2 and 3 add 2 * halfHeight + 2 * halfWidth, half the perimeter, to the offsets
            // of types 1 and 0; topLeft is reused here as a scratch value.
            topLeft = halfHeight * 2f + (progressPosition + topLeft);
            progressPosition = halfWidth * 2f;
            progressPosition += topLeft;
        } else if (pathType == 3) {
            topLeft = halfHeight * 2f + (progressPosition + topLeft);
            progressPosition = halfWidth * 2f;
            progressPosition = progressPosition + topLeft + halfWidth / 1.5f;
        }

        // One subtraction is enough, because the largest offset plus a full lap stays below twice
        // the perimeter.
        if (progressPosition > l4) {
            progressPosition -= l4;
        }
        // The segments run from (0, halfHeight) to +halfWidth, down the +halfWidth edge to
        // -halfHeight, back to -halfWidth, up that edge, and along halfHeight to x = 0. With
        // halfWidth 400 and halfHeight 600, position 700 lands at x = 400, y = 1000 - 700 = 300.
        if (progressPosition <= halfWidth) {
            posX = progressPosition;
            posY = halfHeight;
        } else if (progressPosition <= l2) {
            posX = halfWidth;
            posY = l2 - progressPosition;
        } else if (progressPosition <= halfHeight * 2f + halfWidth) {
            posX = halfWidth;
            posY = -(halfHeight - (halfHeight * 2f + halfWidth - progressPosition));
        } else if (progressPosition <= halfHeight * 2f + halfWidth * 2f) {
            posX = halfWidth * 2f + halfHeight * 2f - progressPosition;
            posY = -halfHeight;
        } else if (progressPosition <= halfHeight * 2f + halfWidth * 3f) {
            posX = -(halfWidth - (halfHeight * 2f + halfWidth * 3f - progressPosition));
            posY = -halfHeight;
        } else if (progressPosition <= halfHeight * 3f + halfWidth * 3f) {
            posX = -halfWidth;
            posY = -(halfHeight * 3f + halfWidth * 3f - progressPosition);
        } else if (progressPosition <= halfHeight * 4f + halfWidth * 3f) {
            posX = -halfWidth;
            posY = progressPosition - (halfHeight * 3f + halfWidth * 3f);
        } else if (progressPosition <= halfHeight * 4f + halfWidth * 4f) {
            posX = -(halfHeight * 4f + halfWidth * 4f - progressPosition);
            posY = halfHeight;
        }
        // The result uses the inherited elapsed and duration; the perimeter lap keeps looping
        // regardless of it.
        return elapsed >= duration;
    }
}
