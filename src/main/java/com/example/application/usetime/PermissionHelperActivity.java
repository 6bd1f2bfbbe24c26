/*
 * Launches the system usage-access settings and finishes immediately, so returning never lands
 * here.
 */
package com.example.application.usetime;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

/** The usage-access guide: opens the system's usage-access settings and closes. */
public class PermissionHelperActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        } catch (ActivityNotFoundException e) {
            // A device without that settings screen only logs it.
            e.printStackTrace();
        }
        // Finishing runs whether or not the screen opened.
        finish();
    }
}
