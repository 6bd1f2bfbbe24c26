package com.p.ad.billing;

import android.os.Bundle;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.p.launcher.util.OsUtil;
import com.welrovan.plauncher.R;

import app.animation.ClickHandler2;
import com.welrovan.sidebar.SidebarClickListener;
import app.prefs.PrefsManager;

/**
 * The Prime upsell dialog: "upgrade" opens the Prime screen, "later" closes it; with "don't show
 * again" ticked either choice stores launcher_extra_pre_name/no_show_popup_prime, and from then
 * on the dialog closes as soon as it is started, as it does for a Prime user.
 */
public class UpgradePrimeDialogActivity extends AppCompatActivity {

    public CheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (OsUtil.isPrimeUser(this) || PrefsManager.getInstance(this)
                .getBoolean("launcher_extra_pre_name", "no_show_popup_prime", false)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_upgrade_prime_dialog);
        checkBox = findViewById(R.id.prime_dont_show_again);
        findViewById(R.id.prime_upgrade).setOnClickListener(new SidebarClickListener(this, 8));
        findViewById(R.id.prime_later).setOnClickListener(new ClickHandler2(this, 8));
    }
}
