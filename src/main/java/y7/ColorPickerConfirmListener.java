package y7;

import android.content.DialogInterface;

import com.liveeffectlib.colorpicker.ColorPickerLayout;

/** Done of the advanced colour picker: the item takes the layout's colour. */
public final class ColorPickerConfirmListener implements DialogInterface.OnClickListener {
    public final ColorPickerItem item;
    public final ColorPickerLayout layout;

    public ColorPickerConfirmListener(ColorPickerItem item, ColorPickerLayout layout) {
        this.item = item;
        this.layout = layout;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        item.pickColor(layout.color);
    }
}
