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
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.p.launcher.setting.fragment.LauncherPreFragment;
import com.welrovan.plauncher.R;

import app.animation.ResultDispatcher;

/**
 * The launcher's settings screen. The gesture actions open it, "gesture settings" with the extra
 * fragment_title naming the gesture page (PAGE_GESTURE); without it the main page shows. Also holds
 * the default-home checks.
 */
public class SettingsActivity extends AppCompatActivity {

    public static final String EXTRA_FRAGMENT_TITLE = "fragment_title";
    /** fragment_title of the gesture page (LauncherUtils' gesture action 13). */
    public static final String PAGE_GESTURE = "gueture";

    /** Request code of the default-home request; QuickSettingActivity ends the process on its result. */
    public static final int REQUEST_SET_DEFAULT_LAUNCHER = 2101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setId(R.id.settings_toolbar);
        root.addView(toolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.settings_container);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        setSupportActionBar(toolbar);
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, new ResultDispatcher(toolbar, 0));
        boolean gesturePage = TextUtils.equals(PAGE_GESTURE, getIntent().getStringExtra(EXTRA_FRAGMENT_TITLE));
        setTitle(gesturePage ? R.string.settings_gestures : R.string.settings_title);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.settings_container,
                    LauncherPreFragment.newInstance(gesturePage ? R.xml.settings_gesture : R.xml.settings_main)).commit();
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
