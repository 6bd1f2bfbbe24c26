/*
 * Requests a backup whenever a watched preference changes: every change, whatever its key, calls
 * dataChanged on the BackupManager passed in at construction.
 */
package app.launcher.util;

import android.app.backup.BackupManager;
import android.content.SharedPreferences;

public final class BackupPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final BackupManager backupManager;

    public BackupPrefsListener(BackupManager backupManager) {
        this.backupManager = backupManager;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPref, String key) {
        backupManager.dataChanged();
    }
}
