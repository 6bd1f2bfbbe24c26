package app.dialog;

import android.widget.SeekBar;
import android.widget.TextView;

import com.liveeffectlib.BaseConfigItem;

/**
 * The layer settings sheet's kinds of ProgressLabelListener (0: layer opacity, 1: layer direction),
 * copied verbatim. ProgressLabelListener also serves the round-corner screen and stays out of the
 * build until it exists.
 */
public final class LayerProgressLabelListener implements SeekBar.OnSeekBarChangeListener {
  public final int type;
  public final Object target;
  public final TextView label;

  public LayerProgressLabelListener(Object target, TextView textView, int type) {
        this.type = type;
        this.target = target;
        this.label = textView;
    }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.type) {
          case 0:
                BaseConfigItem opacityItem = ((LayerSettingsSheet) this.target).item;
                if (opacityItem != null) {
                    // Progress maps to alpha in hundredths, e.g. 75 gives 0.75. The label shows
                    // the raw progress.
                    opacityItem.alpha = i * 0.01f;
                    this.label.setText(i+"");
                }
                return;
            case 1:
                // Centered on 10 in tenths, e.g. 0 gives -1.0, 10 gives 0.0 and 25 gives 1.5. The
                // label updates even when no layer is selected.
                float f = (i - 10) / 10.0f;
                this.label.setText(f+"");
                BaseConfigItem directionItem = ((LayerSettingsSheet) this.target).item;
                if (directionItem != null) {
                    directionItem.parallaxY = f;
                }
                return;
            default:
                return;
        }
    }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
    }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
