/*
 * Shows effect items as rows of icon, title and selection tick in a RecyclerView, and turns a tap
 * on a row into an edit action. Each bound row keeps its position in the container view's tag,
 * which onClick reads back to find the item. Light, particle and cradle items open a settings
 * screen seeded with the matching item already in the effect container. Any other item is added to
 * that container and becomes the ticked selection, tracked by key in selectedName.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;
import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.PictureEffectSettingActivity;
import com.liveeffectlib.edit.EffectContainerView;
import com.liveeffectlib.edit.LiveEffectContainerView;
import com.liveeffectlib.newtoncradle.NewtonCradleItem;
import com.liveeffectlib.particle.PictureParticleItem;
import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;
import com.liveeffectlib.rgbLight.RGBLightItem;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class EffectListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Items shown by the adapter, indexed by the positions stored in row tags.
     */
    public final ArrayList items;
    public final LiveEffectContainerView containerView;
    /**
     * Key of the last item added through a tap; null until the first such tap.
     */
    public String selectedName;
    /**
     * Copied onto the container view on every tap and passed to addItem for plain items.
     */
    public final int mode;

    public EffectListAdapter(LiveEffectContainerView containerView2, ArrayList items2, int mode2) {
        this.containerView = containerView2;
        this.items = items2;
        this.mode = mode2;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((EffectViewHolder) holder).icon.setImageResource(((LiveEffectItem) this.items.get(position)).iconRes);
        // A titleRes of -1 means no title, and the label is cleared so a recycled row doesn't keep
        // an old title.
        if (((LiveEffectItem) this.items.get(position)).titleRes != -1) {
            ((EffectViewHolder) holder).label.setText(((LiveEffectItem) this.items.get(position)).titleRes);
        } else {
            ((EffectViewHolder) holder).label.setText("");
        }
        // Selection is matched by key, not position. Both branches set visibility so recycled rows
        // don't carry over the tick.
        if (TextUtils.equals(this.selectedName, ((LiveEffectItem) this.items.get(position)).getKey())) {
            ((EffectViewHolder) holder).selectIcon.setVisibility(View.VISIBLE);
        } else {
            ((EffectViewHolder) holder).selectIcon.setVisibility(View.GONE);
        }
        ((EffectViewHolder) holder).container.setTag(position);
    }

    @Override
    public final void onClick(View view) {
        // Only the row container registers this adapter as its listener, so the id check keeps
        // just row taps.
        if (view.getId() == R.id.fl_item) {
            int intValue = (Integer) view.getTag();
            LiveEffectItem liveEffectItem = (LiveEffectItem) this.items.get(intValue);
            EffectContainerView effectContainerView = this.containerView.effectContainerView;
            // Without an effect container view the tap does nothing; otherwise the adapter's mode
            // is copied onto it first.
            if (effectContainerView != null) {
                effectContainerView.mode = this.mode;
                LiveEffectItem settingItem = null;
                // RGB lights are matched by type only: the first RGBLightItem already in the
                // container goes to the settings screen, or null when there is none.
                if (liveEffectItem instanceof RGBLightItem) {
                    Iterator it = effectContainerView.items.iterator();
                    while (it.hasNext()) {
                        LiveEffectItem liveEffectItem2 = (LiveEffectItem) it.next();
                        if (liveEffectItem2 instanceof RGBLightItem) {
                            settingItem = (RGBLightItem) liveEffectItem2;
                            break;
                        }
                    }
                    Context context = effectContainerView.getContext();
                    int unused = RGBLightSettingActivity.REQUEST_CODE;
                    Intent intent = new Intent(context, RGBLightSettingActivity.class);
                    intent.putExtra("extra_rgb_light_item", settingItem);
                    context.startActivity(intent);
                } else if (liveEffectItem instanceof BreathLightItem) {
                    Iterator it2 = effectContainerView.items.iterator();
                    while (it2.hasNext()) {
                        LiveEffectItem liveEffectItem3 = (LiveEffectItem) it2.next();
                        if (liveEffectItem3 instanceof BreathLightItem) {
                            settingItem = (BreathLightItem) liveEffectItem3;
                            break;
                        }
                    }
                    Context context = effectContainerView.getContext();
                    int unused = BreathLightSettingActivity.REQUEST_CODE;
                    Intent intent = new Intent(context, BreathLightSettingActivity.class);
                    intent.putExtra("extra_rgb_light_item", settingItem);
                    context.startActivity(intent);
                } else if (liveEffectItem instanceof PictureParticleItem) {
                    Iterator it3 = effectContainerView.items.iterator();
                    while (it3.hasNext()) {
                        LiveEffectItem liveEffectItem4 = (LiveEffectItem) it3.next();
                        // Particle items are matched by type and name, so each named picture
                        // effect opens with its own existing instance.
                        if ((liveEffectItem4 instanceof PictureParticleItem) && TextUtils.equals(liveEffectItem.name, liveEffectItem4.name)) {
                            settingItem = (PictureParticleItem) liveEffectItem4;
                            break;
                        }
                    }
                    Context context = effectContainerView.getContext();
                    String effectName = liveEffectItem.name;
                    ArrayList unused = PictureEffectSettingActivity.EFFECT_ITEMS;
                    Intent intent = new Intent(context, PictureEffectSettingActivity.class);
                    intent.putExtra("extra_picture_effect_name", effectName);
                    intent.putExtra("extra_rgb_light_item", settingItem);
                    context.startActivity(intent);
                } else if (liveEffectItem instanceof NewtonCradleItem) {
                    Iterator it4 = effectContainerView.items.iterator();
                    while (it4.hasNext()) {
                        LiveEffectItem liveEffectItem5 = (LiveEffectItem) it4.next();
                        if ((liveEffectItem5 instanceof NewtonCradleItem) && TextUtils.equals(liveEffectItem.name, liveEffectItem5.name)) {
                            settingItem = (NewtonCradleItem) liveEffectItem5;
                            break;
                        }
                    }
                    Context context = effectContainerView.getContext();
                    String effectName = liveEffectItem.name;
                    ArrayList unused = PictureEffectSettingActivity.EFFECT_ITEMS;
                    Intent intent = new Intent(context, PictureEffectSettingActivity.class);
                    intent.putExtra("extra_picture_effect_name", effectName);
                    intent.putExtra("extra_rgb_light_item", settingItem);
                    context.startActivity(intent);
                } else {
                    // Any other item is added straight to the container; notifyDataSetChanged
                    // rebinds all rows so the tick moves to the new key.
                    effectContainerView.addItem(liveEffectItem, this.mode);
                    this.selectedName = liveEffectItem.getKey();
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows are inflated without attaching, as RecyclerView requires, and their child views are
        // cached in the holder so binding needs no lookups.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.libe_live_particle_item_vertical, viewGroup, false);
        EffectViewHolder effectViewHolder = new EffectViewHolder(inflate);
        effectViewHolder.icon = inflate.findViewById(R.id.iv_item);
        effectViewHolder.selectIcon = inflate.findViewById(R.id.iv_select);
        effectViewHolder.label = inflate.findViewById(R.id.tv_item);
        effectViewHolder.container = inflate.findViewById(R.id.fl_item);
        // One listener, this adapter, serves all rows; the tag set in onBindViewHolder tells them
        // apart.
        effectViewHolder.container.setOnClickListener(this);
        return effectViewHolder;
    }
}
