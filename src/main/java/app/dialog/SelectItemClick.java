/*
 * Makes a tapped layer row the sheet's selection. It moves the selected flag from the old
 * LayerItem to the new one and sets the sheet's item. It then highlights the row, redraws the
 * previously selected row and rebinds the settings panel.
 */
package app.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.BaseConfigItem;

import app.talranor.renderer.LayerItem;

public final class SelectItemClick implements View.OnClickListener {
  public final LayerAdapter adapter;
  public final LayerItem layerItem;
  public final BaseConfigItem configItem;
  public final LayerViewHolder holder;

  public SelectItemClick(LayerAdapter layerAdapter, LayerItem layerItem, BaseConfigItem baseConfigItem, LayerViewHolder layerViewHolder) {
    this.adapter = layerAdapter;
    this.layerItem = layerItem;
    this.configItem = baseConfigItem;
    this.holder = layerViewHolder;
  }

  @Override
  public final void onClick(View view) {
    LayerAdapter layerAdapter = this.adapter;
    // Precondition: settingsHelper is not null, meaning some layer is already selected.
    layerAdapter.sheet.settingsHelper.selected = false;
    LayerItem layerItem = this.layerItem;
    layerAdapter.sheet.settingsHelper = layerItem;
    layerItem.selected = true;
    layerAdapter.sheet.item = this.configItem;
    this.holder.itemView.setSelected(true);
    int i = layerAdapter.selectedPosition;
    if (i >= 0) {
      // Rebinding the old row clears its highlight, because onBindViewHolder compares the row with
      // the sheet's new item.
      layerAdapter.notifyItemChanged(i);
    }
    layerAdapter.selectedPosition = this.holder.getBindingAdapterPosition();
    layerAdapter.sheet.bindSettings();
  }
}
