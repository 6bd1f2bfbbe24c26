package app.talranor.renderer;

import com.liveeffectlib.BaseConfigItem;

/**
 * One row of the layer strip in the layer settings sheet: the layer's settings and whether it is
 * the selected one.
 */
public final class LayerItem {
    public BaseConfigItem configItem;
    public boolean selected;

    public LayerItem(BaseConfigItem configItem) {
        this.configItem = configItem;
    }
}
