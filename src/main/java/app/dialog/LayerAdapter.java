/*
 * Lists the layers of a LayerSettingsSheet in a RecyclerView, one row per entry of the sheet's
 * effects list. Each row reads the matching LayerItem from frames at the same index, so the two
 * lists must keep the same length and order. A bound row highlights itself when its config item is
 * the sheet's selected item. It also wires its icon to SelectItemClick and its delete button to
 * DeleteItemClick.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;
import com.liveeffectlib.BaseConfigItem;

import app.talranor.renderer.EffectRendererHolder;
import app.talranor.renderer.LayerItem;

public final class LayerAdapter extends RecyclerView.Adapter {
  public final LayerSettingsSheet sheet;
  /**
   * Adapter position of the highlighted row. It is recorded during binding and updated by
   * SelectItemClick, so the old row can be redrawn as unselected. It stays -1 until a selected row
   * has been bound.
   */
  public int selectedPosition = -1;

  public LayerAdapter(LayerSettingsSheet layerSettingsSheet) {
    this.sheet = layerSettingsSheet;
  }

  @Override
  public final int getItemCount() {
    return this.sheet.effects.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    LayerViewHolder layerViewHolder = (LayerViewHolder) viewHolder;
    LayerSettingsSheet layerSettingsSheet = this.sheet;
    EffectRendererHolder effectRendererHolder = (EffectRendererHolder) layerSettingsSheet.effects.get(i);
    LayerItem layerItem = (LayerItem) layerSettingsSheet.frames.get(i);
    BaseConfigItem baseConfigItem = layerItem.configItem;
    if (baseConfigItem == layerSettingsSheet.item) {
      this.selectedPosition = layerViewHolder.getBindingAdapterPosition();
    }
    layerViewHolder.itemView.setSelected(baseConfigItem == layerSettingsSheet.item);
    // New listeners are created on every bind, so they capture the objects of the row's current
    // position rather than of an earlier one.
    layerViewHolder.icon.setOnClickListener(new SelectItemClick(this, layerItem, baseConfigItem, layerViewHolder));
    layerViewHolder.deleteButton.setOnClickListener(new DeleteItemClick(this, baseConfigItem, layerItem, effectRendererHolder, layerViewHolder));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View inflate = LayoutInflater.from(this.sheet.getContext()).inflate(R.layout.base_bottom_cfg_layer_item, viewGroup, false);
    LayerViewHolder layerViewHolder = new LayerViewHolder(inflate);
    layerViewHolder.icon = (ImageView) inflate.findViewById(R.id.iv);
    layerViewHolder.deleteButton = (ImageView) inflate.findViewById(R.id.delete);
    return layerViewHolder;
  }
}
