/*
 * Toggles one app's selection flag when its cell is clicked, refusing a new selection once
 * maxCount apps are already selected, then updates the check icon and the adapter's selected
 * count.
 */
package app.select.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.welrovan.plauncher.R;
import com.welrovan.select.activities.SelectAppsActivity;

import app.adview.FrameViewAdapter;
import app.launcher.info.AppInfo;

public final class AppCheckListener implements View.OnClickListener {

    public final AppInfo app;
    public final ImageView checkIcon;
    public final SelectAppsActivity activity;

    public AppCheckListener(SelectAppsActivity activity, AppInfo app, ImageView checkIcon) {
        this.activity = activity;
        this.app = app;
        this.checkIcon = checkIcon;
    }

    @Override
    public final void onClick(View view) {
        // The flag lives on the AppInfo itself, and the confirm handler counts selected entries in
        // SelectAppsActivity.allApps.
        // The limit is checked only when selecting, as the other app-cell clicks do.
        if (!app.selected) {
            int count = 0;
            // Counts selected entries in the static SelectAppsActivity.apps. With maxCount 5 and
            // five already selected, a sixth is refused with a toast and nothing changes.
            for (int i = 0; i < SelectAppsActivity.apps.size(); i++) {
                if (((AppInfo) SelectAppsActivity.apps.get(i)).selected) {
                    count++;
                }
            }
            if (count >= activity.maxCount) {
                Toast.makeText(view.getContext(), "Over max limit", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        app.selected = !app.selected;
        int iconRes = app.selected ? R.drawable.app_check : R.drawable.app_uncheck;
        checkIcon.setImageResource(iconRes);

        // A null adapter skips the count update; the flag and icon have already changed by then.
        FrameViewAdapter frameViewAdapter = activity.adapter;
        if (frameViewAdapter != null) {
            frameViewAdapter.updateSelectedCount();
        }

    }
}
