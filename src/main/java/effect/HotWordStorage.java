package effect;

import app.animation2.BaseAnimation;
import app.animation2.CurveParticle;

/**
 * Makes the particles of one effect. createParticle gets the particle's pattern and the list of
 * patterns of its effect; createSimple makes a particle that needs neither. By default both make a
 * CurveParticle (one that stays in place, swelling and fading).
 */
public abstract class HotWordStorage {

    public BaseAnimation createParticle(int[] colors, int[] imageWidths, int[] imageHeights, int pattern, int[] patterns) {
        BaseAnimation particle = createSimple(colors, imageWidths, imageHeights);
        particle.pattern = pattern;
        particle.patterns = patterns;
        return particle;
    }

    public BaseAnimation createSimple(int[] colors, int[] imageWidths, int[] imageHeights) {
        return new CurveParticle(colors, imageWidths, imageHeights);
    }
}
