package app.select.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welrovan.select.activities.SelectAppsActivity;

import app.launcher.info.AppInfo;

import java.util.ArrayList;

/**
 * The app-picker kind of ActionClickListener (kind 0): confirm returns the selected apps.
 * ActionClickListener serves other screens too and stays out of the build until they exist.
 */
public final class SelectActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int type;

    public SelectActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        SelectAppsActivity selectAppsActivity = (SelectAppsActivity) target;
        // Clicks are ignored while confirmEnabled is false.
        if (selectAppsActivity.confirmEnabled) {
            Intent intent = new Intent();
            ArrayList arrayList = new ArrayList();
            // Selection is read from the static apps list, not from a per-activity
            // list, so the flags must be set on those same AppInfo objects.
            for (int i = 0; i < SelectAppsActivity.apps.size(); i++) {
                if (((AppInfo) SelectAppsActivity.apps.get(i)).selected) {
                    arrayList.add(((AppInfo) SelectAppsActivity.apps.get(i)).componentName);
                }
            }
            // If too few apps are selected, a short toast is shown and the screen stays
            // open. The 0 argument is Toast.LENGTH_SHORT.
            if (arrayList.size() < selectAppsActivity.minSelectCount) {
                Toast.makeText(selectAppsActivity, "Please select at least " + selectAppsActivity.minSelectCount + " apps", 0).show();
                return;
            } else {
                intent.putExtra("extra_selected", arrayList);
                // -1 is Activity.RESULT_OK. The extra lists the selected ComponentNames in
                // apps order.
                selectAppsActivity.setResult(-1, intent);
                selectAppsActivity.finish();
                return;
            }
        }
    }
}
