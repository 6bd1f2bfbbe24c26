package shadow;

import android.widget.SeekBar;

import app.iconcustom.IconDecLocationSheet;
import app.iconcustom.IconDecorationListener;

/**
 * Kind 2: the icon decoration sheet's alpha bar. The alpha is the bar's share of its maximum
 * (0 to 1), shown as a percentage; without a listener nothing changes.
 */
public final class ShadowSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Object target;
    public final int kind;

    public ShadowSeekListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        IconDecLocationSheet sheet = (IconDecLocationSheet) target;
        IconDecorationListener listener = sheet.listener;
        if (listener != null) {
            listener.onAlphaChanged((float) progress / seekBar.getMax());
            sheet.binding.alphaValue.setText(progress * 100 / seekBar.getMax() + "%");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
