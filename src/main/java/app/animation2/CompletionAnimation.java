/*
 * Particle animation with the inherited behaviour that ends only once elapsed time strictly
 * exceeds its duration.
 */
package app.animation2;

public final class CompletionAnimation extends BaseAnimation {

    public CompletionAnimation(int[] x, int[] y, int[] z) {
        super(x, y, z);
    }

    @Override
    public boolean isFinished() {
        return this.elapsed > this.duration;
    }
}
