/*
 * Builds particles according to a variant fixed at construction. Variant 0 yields EffectParticle
 * for both full and simple particles. Any other variant yields a WaveParticle for full particles
 * and leaves simple particles to HotWordStorage.
 */
package app.animation2;

import effect.HotWordStorage;

public final class EffectParticleFactory
extends HotWordStorage {
    public final int variant;

    public EffectParticleFactory(int n8) {
        this.variant = n8;
    }

    @Override
    public BaseAnimation createParticle(int[] iArray, int[] iArray2, int[] iArray3, int n8, int[] iArray4) {
        switch (this.variant) {
            default: {
                WaveParticle waveParticle = new WaveParticle(iArray, iArray2, iArray3, n8, iArray4, true);
                // WaveParticle.initDuration divides by baseScale, so it starts at 1 here.
                waveParticle.baseScale = 1.0f;
                // WaveParticle treats pattern segmentCount - 1 as the right-end slot, so the slot
                // count comes from the length of iArray4.
                waveParticle.segmentCount = iArray4.length;
                return waveParticle;
            }
            // Case 0 drops out of the switch to the EffectParticle construction below.
            case 0: 
        }
        return new EffectParticle(iArray, iArray2, iArray3, n8, iArray4, true);
    }

    @Override
    public BaseAnimation createSimple(int[] iArray, int[] iArray2, int[] iArray3) {
        switch (this.variant) {
            default: {
                return super.createSimple(iArray, iArray2, iArray3);
            }
            case 0: 
        }
        return new EffectParticle(0, iArray, iArray2, iArray3);
    }
}
