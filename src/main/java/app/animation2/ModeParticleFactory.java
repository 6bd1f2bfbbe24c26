/*
 * Builds particles according to a variant fixed at construction. Variant 0 gives a
 * MultiModeParticle in mode 0, and variant 1 gives a PerimeterPathAnimation. Any other variant
 * gives a MultiModeParticle in mode 1.
 */
package app.animation2;

import effect.HotWordStorage;

public final class ModeParticleFactory
extends HotWordStorage {
    public final int variant;

    public ModeParticleFactory(int n8) {
        this.variant = n8;
    }

    @Override
    public BaseAnimation createParticle(int[] iArray, int[] iArray2, int[] iArray3, int n8, int[] iArray4) {
        switch (this.variant) {
            default: {
                return new MultiModeParticle(iArray, iArray2, iArray3, n8, iArray4, true, 1);
            }
            case 0: {
                return new MultiModeParticle(iArray, iArray2, iArray3, n8, iArray4, true, 0);
            }
            // Case 1 drops out of the switch to the perimeter animation below.
            case 1: 
        }
        PerimeterPathAnimation perimeterPathAnimation = new PerimeterPathAnimation(iArray, iArray2, iArray3, n8, iArray4, false);
        perimeterPathAnimation.startTime = 0;
        // 3600000 ms is one hour.
        perimeterPathAnimation.durationMillis = 3600000;
        return perimeterPathAnimation;
    }
}
