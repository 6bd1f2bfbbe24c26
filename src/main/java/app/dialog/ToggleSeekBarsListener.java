/*
 * Ties the three parallax seek bars to a switch. Checking it enables the bars and sets
 * parallaxEnabled on the sheet's selected item; unchecking it disables both.
 */
package app.dialog;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.liveeffectlib.BaseConfigItem;

public final class ToggleSeekBarsListener implements CompoundButton.OnCheckedChangeListener {
  public final LayerSettingsSheet sheet;
  public final AppCompatSeekBar xSeekBar;
  public final AppCompatSeekBar ySeekBar;
  public final AppCompatSeekBar zSeekBar;

  public ToggleSeekBarsListener(LayerSettingsSheet layerSettingsSheet, AppCompatSeekBar xSeekBar, AppCompatSeekBar ySeekBar, AppCompatSeekBar zSeekBar) {
    this.sheet = layerSettingsSheet;
    this.xSeekBar = xSeekBar;
    this.ySeekBar = ySeekBar;
    this.zSeekBar = zSeekBar;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    this.xSeekBar.setEnabled(z);
    this.ySeekBar.setEnabled(z);
    this.zSeekBar.setEnabled(z);
    // The bars follow the switch even when no item is selected; only the item update is skipped.
    BaseConfigItem baseConfigItem = this.sheet.item;
    if (baseConfigItem != null) {
      baseConfigItem.parallaxEnabled = z;
    }
  }
}
