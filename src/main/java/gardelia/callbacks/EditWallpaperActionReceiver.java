package gardelia.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.edit.EffectContainerView;
import com.liveeffectlib.edit.LiveEffectContainerView;

import app.dialog.EffectListAdapter;

import java.util.Iterator;

/**
 * The live-effect editor's kind of WallpaperActionReceiver (kind 2): an effect's settings screen
 * sends the edited item back ("action_change_live_effect_item"). WallpaperActionReceiver also serves
 * the video service, the water-ripple settings, the local wallpaper page and Glide's connectivity,
 * and stays out of the build until they exist. EditActivity's effectContainer is its
 * effectContainerView.
 */
public final class EditWallpaperActionReceiver extends BroadcastReceiver {
    public final int type;
    public final Object target;

    public EditWallpaperActionReceiver(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (type) {
            case 2: {
                if (TextUtils.equals(intent.getAction(), "action_change_live_effect_item")) {
                    LiveEffectItem param = intent.getParcelableExtra("extra_rgb_light_item");
                    if (param != null) {
                        EffectContainerView effect = ((EditActivity) target).effectContainerView;
                        // The tag of every container view must be an Integer. Only the view whose
                        // tag equals the selected position gets the new name.
                        effect.applyEffect(param, effect.selectedPosition);
                        Iterator iterator = effect.containerViews.iterator();
                        while (iterator.hasNext()) {
                            LiveEffectContainerView view = (LiveEffectContainerView) iterator.next();
                            if ((Integer) view.getTag() == effect.selectedPosition) {
                                String nameParam = param.getName();
                                EffectListAdapter adapter = view.adapter;
                                // The adapter redraws only when the selected name actually
                                // differs.
                                if (!TextUtils.equals(adapter.selectedName, nameParam)) {
                                    adapter.selectedName = nameParam;
                                    adapter.notifyDataSetChanged();
                                }
                                break;
                            }
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
