package androidx.browser.trusted;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.dialog.LayerSettingsSheet;

/**
 * Posted runnables under the first commit's name, one per kind. Kind 9: once the layer settings
 * sheet is laid out, takes the behaviour of the sheet around its view and hands it the sheet's
 * state callback.
 */
public final class e implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public e(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: {
                LayerSettingsSheet sheet = (LayerSettingsSheet) first;
                View parent = (View) ((View) second).getParent();
                if (parent != null && parent.getLayoutParams() instanceof androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) {
                    sheet.behavior = BottomSheetBehavior.from(parent);
                    sheet.behavior.addBottomSheetCallback(sheet.stateCallback);
                }
                break;
            }
            default:
                break;
        }
    }
}
