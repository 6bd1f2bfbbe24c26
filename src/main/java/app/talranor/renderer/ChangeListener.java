package app.talranor.renderer;

import com.liveeffectlib.LiveEffectItem;

/** Hears that another live-effect item became the current one. */
public interface ChangeListener {

    void onItemChanged(LiveEffectItem item);
}
