/*
 * Handles clicks by kind, with the meaning of arg0..arg2 set per kind. Kind 0 toggles a card's
 * visibility. Kind 1 toggles an app's selection under a maximum count. Kind 2 selects or deselects
 * an image in a picker. Kind 3 (the default) saves a "don't show again" checkbox and opens the
 * app's system details page.
 */
package app.animation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.adview.FrameViewAdapter;
import app.launcher.info.AppInfo;
import app.prefs.PrefsManager;

import com.gallery.imageselector.entry.Image;
import com.welrovan.plauncher.R;
import com.welrovan.select.activities.SelectAppsActivity;

import imageselector.ImageAdapter;
import imageselector.ImageItemViewHolder;

/** kind 값에 따라 서로 다른 클릭 동작을 처리합니다. */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg0;

    public ClickHandler(Object arg0, int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Builds kind 3, storing the dialog in arg0, the checkbox in arg1 and the activity in arg2 to
     * fit the default branch.
     */
    public ClickHandler(CheckBox checkBox, Activity activity, AlertDialog alertDialog) {
        this.kind = 3;
        this.arg1 = checkBox;
        this.arg2 = activity;
        this.arg0 = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.arg0;
        Object second = this.arg1;
        Object third = this.arg2;
        switch (kind) {
            case 0:
                CardAdapter adapter = (CardAdapter) first;
                CardItem item = (CardItem) second;
                CardViewHolder holder = (CardViewHolder) third;
                // Flips visibility, then rebinds just this row so its icon and text color update.
                // The position is read at click time, so it reflects any earlier moves.
                item.visible = item.visible ^ true;
                int position = holder.getAdapterPosition();
                adapter.notifyItemChanged(position);
                break;
            case 1:
                AppInfo app = (AppInfo) second;
                boolean selected = app.selected;
                SelectAppsActivity activity = (SelectAppsActivity) first;
                // The limit is only checked when selecting, so deselecting always works. The count
                // covers the whole static selectedApps list. Example: maxCount 3 with 3 selected
                // apps means a fourth tap shows the toast and changes nothing.
                int count = 0;
                if (!selected) {
                    if (SelectAppsActivity.selectedApps != null) {
                        for (int i = 0; i < SelectAppsActivity.selectedApps.size(); i++) {
                            if (((AppInfo) SelectAppsActivity.selectedApps.get(i)).selected) {
                                count++;
                            }
                        }
                    }
                    if (count >= activity.maxCount) {
                        Toast.makeText(activity, "Over max limit",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                app.selected ^= true;
                ImageView icon = (ImageView) third;
                icon.setSelected(app.selected);
                icon.setImageResource(app.selected ? R.drawable.app_check : R.drawable.app_uncheck);
                FrameViewAdapter adapter1 = activity.adapter;
                if (adapter1 != null) {
                    // The adapter may be null, so the selected-count refresh is skipped then.
                    adapter1.updateSelectedCount();
                }
                break;
            case 2:
                ImageAdapter adapter2 = (ImageAdapter) first;
                Image image = (Image) second;
                ImageItemViewHolder holder2 = (ImageItemViewHolder) third;
                // A second tap on a selected image deselects it and clears the check on this
                // holder.
                if (adapter2.selectedImages.contains(image)) {
                    ImageAdapter.removeSelection(adapter2, image);
                    ImageAdapter.updateHolder(holder2, false);
                    return;
                }
                // An image whose uri is pending but not itself in the list is matched by uri. Each
                // selected entry with that uri is removed and the uri is dropped from pendingUris.
                if (adapter2.pendingUris.contains(image.uri)) {
                    Uri uriA = image.uri;
                    for (int i = 0; i < adapter2.selectedImages.size(); i++) {
                        Image selectedImage = (Image) adapter2.selectedImages.get(i);
                        if (selectedImage.uri.equals(uriA)) {
                            ImageAdapter.removeSelection(adapter2, selectedImage);
                            ImageAdapter.updateHolder(holder2, false);
                            adapter2.pendingUris.remove(uriA);
                        }
                    }
                    return;
                }
                // In this mode, a single earlier choice is cleared and its row refreshed before
                // the new image is selected. A tap therefore moves the selection rather than
                // adding to it.
                if (adapter2.multiSelect) {
                    if (adapter2.images != null && adapter2.selectedImages.size() == 1) {
                        int i = adapter2.images.indexOf(adapter2.selectedImages.get(0));
                        if (i != -1) {
                            adapter2.selectedImages.clear();
                            adapter2.notifyItemChanged(i);
                        }
                    }
                    adapter2.select(image);
                    ImageAdapter.updateHolder(holder2, true);
                    return;
                }
                // A limit of 0 or below means no limit. When the limit is reached, a toast shows
                // it and nothing is selected.
                if (adapter2.selectionLimit > 0 &&
                        adapter2.selectedImages.size() >= adapter2.selectionLimit) {
                    Toast.makeText(
                            adapter2.activity,
                            adapter2.activity.getResources()
                                    .getString(R.string.toast_already_select_enough_pictures,
                                            adapter2.selectionLimit),
                            Toast.LENGTH_SHORT).show();
                } else {
                    adapter2.select(image);
                    ImageAdapter.updateHolder(holder2, true);
                    return;
                }
                break;
            default:
                AlertDialog dialog = (AlertDialog) first;
                CheckBox checkbox = (CheckBox) second;
                Activity activity3 = (Activity) third;
                // The checkbox may be null; the preference is then not written, but the settings
                // page still opens.
                if (checkbox != null) {
                    PrefsManager prefManager = PrefsManager.getInstance(activity3);
                    String prefsName = PrefsManager.getPrefsName(activity3);
                    boolean isChecked = checkbox.isChecked();
                    prefManager.putBooleanAsync(
                            prefsName,
                            "miui_dynamic_wallpaper_notice_tips",
                            isChecked);
                }
                String packageName = activity3.getPackageName();
                Intent intent =
                        new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", packageName, null));
                // The settings page opens in a new task and is kept out of recents.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                try {
                    // A failed launch is swallowed, so the dialog below is still dismissed.
                    activity3.startActivity(intent);
                } catch (Exception e) {
                }
                dialog.dismiss();
                break;
        }
    }
}
