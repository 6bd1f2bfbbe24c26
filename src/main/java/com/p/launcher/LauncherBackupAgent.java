package com.p.launcher;

import android.app.backup.BackupAgentHelper;
import android.app.backup.SharedPreferencesBackupHelper;

/**
 * Backs up the launcher's settings (the default preferences file), which the launcher marks as
 * changed through BackupPrefsListener.
 */
public class LauncherBackupAgent extends BackupAgentHelper {

    @Override
    public void onCreate() {
        addHelper("prefs", new SharedPreferencesBackupHelper(this, getPackageName() + "_preferences"));
    }
}
