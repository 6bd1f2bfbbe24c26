package com.p.launcher.flip;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The flip widget's settings sheet: a tap on one of its options chooses it (its position among
 * the options) and closes the sheet.
 */
public class FlipWidgetConfigBottomSheet extends BottomSheetDialogFragment {

    public int selected = -1;

    public static void handleClick(FlipWidgetConfigBottomSheet sheet, View v) {
        if (v.getParent() instanceof ViewGroup) {
            sheet.selected = ((ViewGroup) v.getParent()).indexOfChild(v);
        }
        sheet.dismiss();
    }
}
