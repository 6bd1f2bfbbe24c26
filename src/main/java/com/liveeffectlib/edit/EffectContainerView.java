package com.liveeffectlib.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.blooba.WaterDropItem;
import com.liveeffectlib.finger.FingerItem;
import com.liveeffectlib.newtoncradle.NewtonCradleItem;
import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.rgbLight.RGBLightItem;
import com.welrovan.plauncher.R;

import java.util.ArrayList;

/**
 * The live-effect editor's effect panel: rows of effects to add (each a LiveEffectContainerView,
 * tagged with its position) over the effects the edited wallpaper shows (items). An effect added
 * from a row, or sent back edited by its settings screen, goes to the listener.
 */
public class EffectContainerView extends LinearLayout {

    /** Told of each effect added (oldItem null) or replaced by its edited copy. */
    public interface OnEffectChangeListener {
        void onEffectChanged(LiveEffectItem oldItem, LiveEffectItem newItem);
    }

    public int mode;
    public int selectedPosition;
    public final ArrayList items = new ArrayList();
    public final ArrayList containerViews = new ArrayList();
    public OnEffectChangeListener listener;

    public EffectContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ArrayList effects = new ArrayList();
        effects.add(titled(new RGBLightItem(), R.string.editor_effect_rgb_light));
        effects.add(titled(new BreathLightItem(), R.string.editor_effect_breath_light));
        effects.add(titled(new FingerItem(), R.string.editor_effect_finger));
        effects.add(titled(new WaterDropItem(), R.string.editor_effect_water_drop));
        effects.add(titled(new NewtonCradleItem(), R.string.editor_effect_cradle));
        LiveEffectContainerView row = new LiveEffectContainerView(context, this, effects, 0);
        row.setTag(containerViews.size());
        containerViews.add(row);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static LiveEffectItem titled(LiveEffectItem item, int titleRes) {
        item.titleRes = titleRes;
        return item;
    }

    /** The effects the wallpaper shows now (a copy is kept). */
    public void setItems(ArrayList effects) {
        items.clear();
        if (effects != null) {
            items.addAll(effects);
        }
    }

    /**
     * Shows one more effect. A mode below 0 only shows it (the editor has it already); any other
     * mode also hands it to the listener.
     */
    public void addItem(LiveEffectItem item, int mode) {
        items.add(item);
        if (mode >= 0 && listener != null) {
            listener.onEffectChanged(null, item);
        }
    }

    /**
     * An effect's edited copy from its settings screen replaces the shown effect of its type (and,
     * for named effects, its name); without one it is added.
     */
    public void applyEffect(LiveEffectItem item, int position) {
        LiveEffectItem old = null;
        for (Object o : items) {
            LiveEffectItem shown = (LiveEffectItem) o;
            if (shown.getClass() == item.getClass() && android.text.TextUtils.equals(shown.name, item.name)) {
                old = shown;
                break;
            }
        }
        if (old != null) {
            items.set(items.indexOf(old), item);
        } else {
            items.add(item);
        }
        if (listener != null) {
            listener.onEffectChanged(old, item);
        }
    }
}
