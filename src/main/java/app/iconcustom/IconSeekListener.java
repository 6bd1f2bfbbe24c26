package app.iconcustom;

import android.widget.SeekBar;

/**
 * Kind 0: the icon decoration sheet's size bar. The size is the bar's share of its maximum
 * (0 to 1), shown as a percentage; without a listener nothing changes.
 */
public final class IconSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final IconDecLocationSheet sheet;
    public final int kind;

    public IconSeekListener(IconDecLocationSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        IconDecorationListener listener = sheet.listener;
        if (listener != null) {
            listener.onSizeChanged((float) progress / seekBar.getMax());
            sheet.binding.sizeValue.setText(progress * 100 / seekBar.getMax() + "%");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
