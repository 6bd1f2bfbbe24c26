package app.animation2;

import java.util.Random;

/** Random values for particle positions. */
public final class ParticleRandom {

    private ParticleRandom() {
    }

    /** random.nextFloat() * scale - offset, e.g. (2, 1) gives -1 to 1. */
    public static float nextFloat(Random random, float scale, float offset) {
        return random.nextFloat() * scale - offset;
    }
}
