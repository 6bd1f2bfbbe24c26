/*
 * Checks usage access each time the activity is created; without it, the dialog's cancel button
 * only closes the dialog, and the activity stays open with nothing else shown, whichever button is
 * pressed.
 */
package com.example.application.usetime;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.os.Bundle;
import android.os.Process;

import androidx.appcompat.app.AppCompatActivity;

import app.roundcorner.settings.PermissionHelperClickListener;

import com.welrovan.plauncher.R;

/**
 * App usage times. Usage stats need the usage-access permission: without it a dialog leads to
 * the permission guide (PermissionHelperClickListener kind 1).
 */
public class AppStatsApplicationActivity extends AppCompatActivity {

    public static int requestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!hasUsageAccess()) {
            new AlertDialog.Builder(this).setMessage(R.string.request_usage_access)
                    .setPositiveButton(R.string.go_to_set, new PermissionHelperClickListener(this, 1))
                    .setNegativeButton(android.R.string.cancel, null).show();
        }
    }

    private boolean hasUsageAccess() {
        AppOpsManager appOps = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
        // checkOpNoThrow reports a mode instead of throwing; only MODE_ALLOWED counts, so a
        // default, ignored or errored mode asks again.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }
}
