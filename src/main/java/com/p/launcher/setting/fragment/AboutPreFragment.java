/*
 * Builds the About page in code as a centred vertical column holding the app's label, a version
 * line and a rate button that opens this package's store page. rate is static and needs only a
 * Context, which the button takes from its own view.
 */
package com.p.launcher.setting.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welrovan.plauncher.R;

/** The settings' About page: the app's name and version, and rate, which opens this app's store page. */
public class AboutPreFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 24 dp to pixels and truncates the result; for example, density 2.75 gives 66
        // px, which is used as padding on all four sides.
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView name = new TextView(context);
        name.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        name.setTextSize(20f);
        root.addView(name);
        TextView version = new TextView(context);
        // If this package can't be found, the version text stays empty but the view is still
        // added, so the button keeps its place.
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            version.setText(context.getString(R.string.settings_version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        root.addView(version);
        Button rate = new Button(context);
        rate.setId(R.id.about_rate);
        rate.setText(R.string.settings_rate);
        rate.setOnClickListener(v -> rate(v.getContext()));
        root.addView(rate);
        return root;
    }

    public static void rate(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // Starting an activity from a context that isn't an activity needs a new task, and this
        // method accepts any Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
