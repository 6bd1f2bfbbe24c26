package com.p.launcher.dialog;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;

import app.customize.DispatchClickListener;

import com.p.launcher.setting.SettingsActivity;
import com.welrovan.plauncher.R;

/**
 * Asks to make this app the default home app: "Set as default" opens the system request, "Later"
 * closes the dialog.
 */
public class SetDefaultLauncherDialog extends AppCompatDialog {

    public final Activity activity;

    public SetDefaultLauncherDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_default_launcher_dialog);
        findViewById(R.id.set_default).setOnClickListener(new DispatchClickListener(this, 8));
        findViewById(R.id.cancel).setOnClickListener(v -> handleClick(this));
    }

    /** "Later". */
    public static void handleClick(SetDefaultLauncherDialog dialog) {
        dialog.dismiss();
    }

    /** "Set as default". */
    public static void onSetDefaultClick(SetDefaultLauncherDialog dialog) {
        dialog.dismiss();
        SettingsActivity.makeDefaultLauncherPre(dialog.activity);
    }
}
