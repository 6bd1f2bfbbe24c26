package anim;

/** Something that animates and reports to a listener (an item of recent.apps.ActionHelper's animation list). */
public interface AnimationSource {
    void setAnimationListener(AnimationListenerImpl listener);
}
