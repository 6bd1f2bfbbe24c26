/*
 * Orders ints by their circular distance from targetHue on a 360 wheel, nearest first. Both mode
 * branches compute exactly the same result.
 */
package app.theme2;

import java.util.Comparator;

/**
 * Delegate used for sorting Hue color parallels.
 */
public final class ModeDistanceComparator implements Comparator {
    public final int mode;
    public final int targetHue;

    /**
     * Compares hues by their circular distance from the target hue.
     */
    public ModeDistanceComparator(int targetHue, int mode) {
        this.mode = mode;
        this.targetHue = targetHue;
    }

    @Override
    public final int compare(Object ol, Object or) {
        switch (this.mode) {
            case 0: {
                // Both arguments must be non-null Integers. Anything else throws on the cast or on
                // unboxing.
                int l = (int) ol;
                int r = (int) or;
                // Example: with a target of 350, hue 10 has a raw distance of 340, which is above
                // 180, so it becomes 360 - 340 = 20. Hue 330 is also 20 away, so the two compare
                // equal.
                final int lDist = Math.abs(l - this.targetHue);
                final int lDist1 = lDist > 180L ? 360 - lDist : lDist;
                final int rDist = Math.abs(r - this.targetHue);
                final int rDist1 = rDist > 180L ? 360 - rDist : rDist;
                return lDist1 - rDist1;
            }

            default: {
                int l = (int) ol;
                int r = (int) or;
                final int lDist = Math.abs(l - this.targetHue);
                final int lDist1 = lDist > 180L ? 360 - lDist : lDist;
                final int rDist = Math.abs(r - this.targetHue);
                final int rDist1 = rDist > 180L ? 360 - rDist : rDist;
                return lDist1 - rDist1;
            }
        }
    }
}
