/*
 * Seek bar listener whose type picks one of three effects of a progress change. Two act on a
 * LayerSettingsSheet's selected item: opacity and Y parallax. The third saves a corner radius to
 * the default shared preferences and refreshes the corner view. The label shows the new value,
 * except for opacity when no item is selected. The touch callbacks do nothing.
 */
package app.dialog;

import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.liveeffectlib.BaseConfigItem;

import rounded.corners.roundcorner.MainActivity;

public final class ProgressLabelListener implements SeekBar.OnSeekBarChangeListener {
  // 0: layer opacity, 1: layer direction, otherwise the corner radius
  public final int type;
  public final Object target;
  public final TextView label;

  public ProgressLabelListener(Object target, TextView textView, int type) {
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
                // Centred on progress 10: 0 gives -1.0 and 20 gives 1.0. The label changes even
                // when no item is selected.
                float f = (i - 10) / 10.0f;
                this.label.setText(f+"");
                BaseConfigItem directionItem = ((LayerSettingsSheet) this.target).item;
                if (directionItem != null) {
                    directionItem.parallaxY = f;
                }
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                // commit() writes synchronously before cornerView.refresh is called, so a refresh
                // that reads this preference sees the new radius.
                PreferenceManager.getDefaultSharedPreferences(mainActivity.getApplicationContext()).edit().putInt("pref_corner_radius", i).commit();
                mainActivity.cornerView.refresh(false, true, false);
                this.label.setText(i+"");
                return;
        }
    }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.type) {
          default:
        }
    }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.type) {
          default:
        }
    }
}
