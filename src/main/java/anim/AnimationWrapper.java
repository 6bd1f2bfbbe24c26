package anim;

/** An entry of recent.apps.ActionHelper's animation list: the source it animates. */
public final class AnimationWrapper {
    public final AnimationSource source;

    public AnimationWrapper(AnimationSource source) {
        this.source = source;
    }
}
