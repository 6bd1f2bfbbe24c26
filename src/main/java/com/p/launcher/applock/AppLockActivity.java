package com.p.launcher.applock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.p.launcher.locker.UnlockPatternActivity;
import com.p.launcher.setting.LauncherPrefs;
import com.p.launcher.setting.SettingsActivity;
import com.welrovan.plauncher.R;

import app.dialog2.AppActionClickListener;

/**
 * App lock. Locking apps needs an unlock pattern: without one it offers the settings screen
 * (where the pattern is set) or cancel, which closes it; with one it asks for the pattern
 * (request code requestCode) before going on.
 */
public class AppLockActivity extends AppCompatActivity {

    public static int requestCode = 1102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pattern = LauncherPrefs.getStringCustomDefault(this,
                UnlockPatternActivity.PREF_UNLOCK_PATTERN, "");
        if (TextUtils.isEmpty(pattern)) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.app_lock_no_pattern)
                    .setPositiveButton(R.string.app_lock_set_pattern, (d, w) -> {
                        startActivity(new Intent(this, SettingsActivity.class));
                        finish();
                    })
                    .setNegativeButton(android.R.string.cancel, new AppActionClickListener(this, 1))
                    .setCancelable(false)
                    .show();
        } else if (savedInstanceState == null) {
            UnlockPatternActivity.startUnlockActivity(this, null, null, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int request, int resultCode, Intent data) {
        super.onActivityResult(request, resultCode, data);
        if (request == requestCode && resultCode != RESULT_OK) {
            finish();
        }
    }
}
