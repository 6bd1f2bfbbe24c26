/*
 * Maps seek bar progress to a parallax X value centred on progress 10, shows that value in the
 * label and stores it on the sheet's selected item.
 */
package app.dialog;

import android.widget.SeekBar;
import android.widget.TextView;

public final class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
  public final LayerSettingsSheet sheet;
  public final TextView label;

  public AlphaSeekListener(LayerSettingsSheet layerSettingsSheet, TextView textView) {
    this.sheet = layerSettingsSheet;
    this.label = textView;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    // Example: progress 0 gives -1.0, 10 gives 0.0 and 25 gives 1.5.
    float f = (i - 10) / 10.0f;
    this.label.setText(f + "");
    this.sheet.item.parallaxX = f;
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {}

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {}
}
