/*
 * Builds StyledIndicator particles, with the style chosen by the fixed variant: 2 for variant 0
 * and 3 for any other variant.
 */
package app.animation2;

import effect.HotWordStorage;

public final class TrailParticleFactory
extends HotWordStorage {
    public final int variant;

    public TrailParticleFactory(int n8) {
        this.variant = n8;
    }

    @Override
    public BaseAnimation createParticle(int[] iArray, int[] iArray2, int[] iArray3, int n8, int[] iArray4) {
        switch (this.variant) {
            default: {
                return new StyledIndicator(iArray, iArray2, iArray3, n8, iArray4, true, 3);
            }
            // Case 0 drops out of the switch to build style 2.
            case 0: 
        }
        return new StyledIndicator(iArray, iArray2, iArray3, n8, iArray4, true, 2);
    }
}
