package live.effect.ui;

import android.widget.SeekBar;

import app.iconcustom.IconDecLocationSheet;
import app.iconcustom.IconDecorationListener;

/**
 * The icon decoration sheet's kind of SeekBarChangeHandler: mode 2, its scale bar.
 * SeekBarChangeHandler serves the live-effect screens too and stays out of the build until they
 * exist.
 */
public final class IconSeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {

    public final int mode;
    public final Object target;

    public IconSeekBarChangeHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 gives scale 0.8 and the label "80%"; progress 120 gives 2.0.
        float scale = (progress + 80) / 100f;
        IconDecLocationSheet sheet = (IconDecLocationSheet) target;
        IconDecorationListener listener = sheet.listener;
        // With no listener the scale is neither applied nor shown.
        if (listener != null) {
            listener.onScaleChanged(scale);
            sheet.binding.offsetValue.setText((int) (scale * 100) + "%");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
