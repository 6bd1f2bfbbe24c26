package anim;

import recent.apps.ActionHelper;

/** The listener that every source of an ActionHelper animation list reports to; it knows its list. */
public final class AnimationListenerImpl {
    public final ActionHelper owner;

    public AnimationListenerImpl(ActionHelper owner) {
        this.owner = owner;
    }
}
