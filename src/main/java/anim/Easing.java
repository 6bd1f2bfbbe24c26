package anim;

/**
 * Constants of the viscous-fluid ease (LauncherUtils.applyExponentialEase): speed stretches the
 * input, scale makes an input of 1 come out as exactly 1.
 */
public final class Easing {
    public static final float speed = 8.0f;
    public static final float scale = 1.0f / ((1.0f - (float) Math.exp(1.0f - speed)) * 0.63212055f + 0.36787945f);
}
