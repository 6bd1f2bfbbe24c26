package app.theme2;

import java.util.Comparator;

/**
 * Delegate used for sorting Hue color parallels.
 */
public final class HueDistanceComparator implements Comparator {
    public final int targetHue;

    /**
     * Compares hues by their circular distance from the target hue.
     */
    public HueDistanceComparator(int targetHue) {
        this.targetHue = targetHue;
    }

    @Override
    public final int compare(Object ol, Object or) {
        int l = (int) ol;
        int r = (int) or;
        int lDist = Math.abs(l - this.targetHue);
        // Distance wraps around the 360-degree circle. With target 10, hue 350 is 20 away and
        // sorts before hue 40, which is 30 away.
        final int lDist1 = lDist > 180L ? 360 - lDist : lDist;
        int rDist = Math.abs(r - this.targetHue);
        final int rDist1 = rDist > 180L ? 360 - rDist : rDist;
        return lDist1 - rDist1;
    }
}
