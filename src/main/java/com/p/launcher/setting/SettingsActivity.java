package com.p.launcher.setting;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher's settings screen (shell). The gesture actions open it, "gesture settings" with the
 * extra fragment_title, which becomes the screen's title. Also holds the default-home checks.
 */
public class SettingsActivity extends AppCompatActivity {

    public static final String EXTRA_FRAGMENT_TITLE = "fragment_title";

    /** Request code of the default-home request; QuickSettingActivity ends the process on its result. */
    public static final int REQUEST_SET_DEFAULT_LAUNCHER = 2101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        String title = getIntent().getStringExtra(EXTRA_FRAGMENT_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    /**
     * True when the system's default HOME activity belongs to this package.
     */
    public static boolean isDefaultKKLauncher(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null
                && TextUtils.equals(info.activityInfo.packageName, context.getPackageName());
    }

    /**
     * Asks the user to make this app the default home app: the HOME role request where the system
     * has one, else the system's home-app settings.
     */
    public static void makeDefaultLauncherPre(Activity activity) {
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = activity.getSystemService(RoleManager.class);
            if (roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_HOME)
                    && !roleManager.isRoleHeld(RoleManager.ROLE_HOME)) {
                intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_HOME);
            }
        }
        if (intent == null) {
            intent = new Intent(Settings.ACTION_HOME_SETTINGS);
        }
        activity.startActivityForResult(intent, REQUEST_SET_DEFAULT_LAUNCHER);
    }
}
