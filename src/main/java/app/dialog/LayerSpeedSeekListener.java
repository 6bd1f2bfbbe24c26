package app.dialog;

import android.widget.SeekBar;
import android.widget.TextView;

import com.liveeffectlib.BaseConfigItem;

/**
 * The layer settings sheet's kinds of SpeedSeekListener (0: layer rotation, 1: layer direction),
 * copied verbatim. SpeedSeekListener also serves the preview's video speed (PreviewActivity's
 * previewRenderer, not written yet) and stays out of the build until it exists.
 */
public final class LayerSpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
  public final int type;
  public final Object target;
  public final Object extra;

  public LayerSpeedSeekListener(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
          case 0:
                // Rotation takes the raw progress value, in degrees.
                float rotation = i;
                BaseConfigItem sizeItem = ((LayerSettingsSheet) target).item;
                if (sizeItem != null) {
                    sizeItem.rotation = rotation;
                    ((TextView) this.extra).setText(i+"");
                }
                return;
            case 1:
                // Uses the same centered mapping as the other direction bars, e.g. 5 gives -0.5.
                // This bar sets parallaxZ.
                float direction = (i - 10) / 10.0f;
                ((TextView) this.extra).setText(direction+"");
                BaseConfigItem directionItem = ((LayerSettingsSheet) target).item;
                if (directionItem != null) {
                    directionItem.parallaxZ = direction;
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
