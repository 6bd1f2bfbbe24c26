package androidx.browser.trusted;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

import androidx.activity.result.b;
import app.animation.MultiRoleHandler;
import app.dialog.LayerSettingsSheet;
import iconpack.IconPackDataLoader;
import render.SizeCallback;

/**
 * The app's Runnables under the first commit's name, one per kind: 9, once the layer settings sheet
 * is laid out, takes the behaviour of the sheet around its view and hands it the sheet's state
 * callback; 13 hands a render source's size to its callback; 16 hands the grid provider's preview answer to its callback on the main thread; the
 * icon pack section's loading steps: kind 18 loads the pack's options on the loader's executor for
 * the listener, kind 17 hands the loaded options to the listener on the main thread.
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
        if (kind == 9) {
            LayerSettingsSheet sheet = (LayerSettingsSheet) first;
            View parent = (View) ((View) second).getParent();
            if (parent != null && parent.getLayoutParams() instanceof androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) {
                sheet.behavior = BottomSheetBehavior.from(parent);
                sheet.behavior.addBottomSheetCallback(sheet.stateCallback);
            }
        } else if (kind == 16) {
            ((b) first).onResult((Bundle) second);
        } else if (kind == 13) {
            ((SizeCallback) first).onSize((android.graphics.Point) second);
        } else if (kind == 17) {
            ((MultiRoleHandler) first).onOptionsLoaded((List) second);
        } else {
            ((IconPackDataLoader) first).loadOptions((MultiRoleHandler) second);
        }
    }
}
