/*
 * Dialog click handler that maps the chosen item index to a sort value, stores it under
 * "theme_latest_sort", refreshes the latest-themes view if one exists and dismisses the dialog.
 */
package app.theme.store;

import android.content.DialogInterface;

import com.welrovan.theme.store.ThemeLatestView;

public final class SortDialogClickListener implements DialogInterface.OnClickListener {
    public final ThemeStoreFragment fragment;
    public final int[] sortValues;

    public SortDialogClickListener(ThemeStoreFragment themeStoreFragment, int[] iArr) {
        this.fragment = themeStoreFragment;
        this.sortValues = iArr;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The clicked index selects from sortValues; an index past the array's end throws.
        int i2 = this.sortValues[i];
        ThemeStoreFragment fragment = this.fragment;
        // commit writes synchronously, so the new value is stored before refresh runs.
        fragment.getActivity().getSharedPreferences("store_pref_file", 0).edit().putInt("theme_latest_sort", i2).commit();
        ThemeLatestView latestView = fragment.latestView;
        if (latestView != null) {
            latestView.refresh();
        }
        dialogInterface.dismiss();
    }
}
