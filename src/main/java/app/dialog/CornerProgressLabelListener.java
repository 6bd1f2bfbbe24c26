package app.dialog;

import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.TextView;

import rounded.corners.roundcorner.MainActivity;

/**
 * The round-corner kind of ProgressLabelListener: any kind but 0 and 1, the corner radius slider.
 * ProgressLabelListener also serves the live-effect layer sheet and stays out of the build until
 * it exists.
 */
public final class CornerProgressLabelListener implements SeekBar.OnSeekBarChangeListener {
  public final int type;
  public final Object target;
  public final TextView label;

  public CornerProgressLabelListener(Object target, TextView textView, int type) {
        this.type = type;
        this.target = target;
        this.label = textView;
    }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        MainActivity mainActivity = (MainActivity) this.target;
        // commit() writes synchronously on every progress change, before the corner view
        // is refreshed.
        PreferenceManager.getDefaultSharedPreferences(mainActivity.getApplicationContext()).edit().putInt("pref_corner_radius", i).commit();
        mainActivity.cornerView.refresh(false, true, false);
        this.label.setText(i+"");
    }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
    }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
