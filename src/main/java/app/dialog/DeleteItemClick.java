/*
 * Removes one layer from a LayerSettingsSheet when its delete button is tapped. The sheet's
 * parallel lists frames, effects, tabs and items are kept in step, and the selection moves when
 * needed. The sheet's item and settingsHelper are reassigned before bindSettings refreshes the
 * settings panel.
 */
package app.dialog;

import android.view.View;

import com.liveeffectlib.BaseConfigItem;

import app.talranor.renderer.EffectRendererHolder;
import app.talranor.renderer.LayerItem;

public final class DeleteItemClick implements View.OnClickListener {
  public final LayerAdapter adapter;
  public final BaseConfigItem configItem;
  public final LayerItem layerItem;
  public final EffectRendererHolder rendererHolder;
  public final LayerViewHolder holder;

  public DeleteItemClick(LayerAdapter layerAdapter, BaseConfigItem baseConfigItem, LayerItem layerItem, EffectRendererHolder effectRendererHolder, LayerViewHolder layerViewHolder) {
    this.adapter = layerAdapter;
    this.configItem = baseConfigItem;
    this.layerItem = layerItem;
    this.rendererHolder = effectRendererHolder;
    this.holder = layerViewHolder;
  }

  @Override
  public final void onClick(View view) {
    int max;
    LayerAdapter layerAdapter = this.adapter;
    // There are two cases. A selected layer among several passes the selection to its neighbour.
    // Otherwise the selection is kept, or it is cleared when this is the last layer.
    if (layerAdapter.sheet.effects.size() != 1 && this.configItem == layerAdapter.sheet.item) {
      // The removed layer was selected, so the previous one becomes selected
      max = Math.max(0, this.holder.getBindingAdapterPosition() - 1);
      layerAdapter.sheet.frames.remove(this.layerItem);
      layerAdapter.sheet.effects.remove(this.rendererHolder);
      layerAdapter.sheet.tabs.remove(this.configItem);
      // items is removed from under its own monitor, so other code that synchronizes on items sees
      // the list either before or after the removal.
      synchronized (layerAdapter.sheet.items) {
        layerAdapter.sheet.items.remove(this.rendererHolder);
      }
      layerAdapter.notifyItemRemoved(this.holder.getBindingAdapterPosition());
      LayerSettingsSheet sheet = layerAdapter.sheet;
      // frames has already shrunk, so index max now holds the previous layer, or the new first
      // one.
      sheet.item = ((LayerItem) sheet.frames.get(max)).configItem;
      LayerSettingsSheet updatedSheet = layerAdapter.sheet;
      updatedSheet.settingsHelper = (LayerItem) updatedSheet.frames.get(max);
    } else {
      if (layerAdapter.sheet.effects.size() == 1) {
        LayerSettingsSheet sheet = layerAdapter.sheet;
        sheet.item = null;
        sheet.settingsHelper = null;
      }
      layerAdapter.sheet.frames.remove(this.layerItem);
      layerAdapter.sheet.effects.remove(this.rendererHolder);
      layerAdapter.sheet.tabs.remove(this.configItem);
      synchronized (layerAdapter.sheet.items) {
        layerAdapter.sheet.items.remove(this.rendererHolder);
      }
      layerAdapter.notifyItemRemoved(this.holder.getBindingAdapterPosition());
    }
    // Runs in both cases so the panel shows the new selection or its absence.
    layerAdapter.sheet.bindSettings();
  }
}
