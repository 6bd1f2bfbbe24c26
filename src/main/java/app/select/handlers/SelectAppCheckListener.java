package app.select.handlers;

import android.view.View;
import android.widget.ImageView;

import com.welrovan.plauncher.R;
import com.welrovan.select.activities.SelectAppsActivity;

import app.adview.SelectFrameViewAdapter;
import app.launcher.info.AppInfo;

/**
 * A copy of AppCheckListener (whose adapter is FrameViewAdapter, still out of the build): toggles
 * one app's selection, its check icon and the adapter's selected count.
 */
public final class SelectAppCheckListener implements View.OnClickListener {

    public final AppInfo app;
    public final ImageView checkIcon;
    public final SelectAppsActivity activity;

    public SelectAppCheckListener(SelectAppsActivity activity, AppInfo app, ImageView checkIcon) {
        this.activity = activity;
        this.app = app;
        this.checkIcon = checkIcon;
    }

    @Override
    public final void onClick(View view) {
        // The flag lives on the AppInfo itself, and the confirm handler counts selected entries in
        // SelectAppsActivity.allApps.
        app.selected = !app.selected;
        int iconRes = app.selected ? R.drawable.app_check : R.drawable.app_uncheck;
        checkIcon.setImageResource(iconRes);

        SelectFrameViewAdapter frameViewAdapter = activity.adapter;
        // With no adapter, the count refresh is skipped.
        if (frameViewAdapter != null) {
            frameViewAdapter.updateSelectedCount();
        }

    }
}
