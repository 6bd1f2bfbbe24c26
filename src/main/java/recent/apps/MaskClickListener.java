package recent.apps;

import android.view.View;

import app.dialog.LayerAdapter;
import com.gallery.imageselector.entry.Image;
import imageselector.ImageAdapter;
import app.dialog.LayerSettingsSheet;

import java.util.Collections;

/**
 * Click listeners under the first commit's name, one per kind. Kind 3: the layer settings sheet's
 * "down" button moves the selected layer one place down the layer order (a later layer is drawn
 * over an earlier one) in all of the sheet's index-aligned lists. Kind 4: the + of an image selector
 * cell shows that image larger.
 */
public final class MaskClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public MaskClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 3: {
                LayerSettingsSheet sheet = (LayerSettingsSheet) target;
                LayerAdapter adapter = (LayerAdapter) extra;
                int from = sheet.tabs.indexOf(sheet.item);
                int to = from - 1;
                if (from < 0 || to < 0 || to >= sheet.tabs.size()) {
                    return;
                }
                Collections.swap(sheet.tabs, from, to);
                Collections.swap(sheet.frames, from, to);
                Collections.swap(sheet.effects, from, to);
                synchronized (sheet.items) {
                    int a = sheet.items.indexOf(sheet.effects.get(from));
                    int b = sheet.items.indexOf(sheet.effects.get(to));
                    if (a >= 0 && b >= 0) {
                        Collections.swap(sheet.items, a, b);
                    }
                }
                adapter.selectedPosition = to;
                adapter.notifyItemMoved(from, to);
                break;
            }
            case 4:
                // The + of an image selector cell shows that image larger.
                ((ImageAdapter) target).activity.showPreview((Image) extra);
                break;
            default:
                break;
        }
    }
}
