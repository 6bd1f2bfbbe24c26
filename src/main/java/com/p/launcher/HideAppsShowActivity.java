package com.p.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the apps the user hid from the launcher (opened by the hidden-apps gesture, after the
 * unlock pattern when the lock is on).
 */
public class HideAppsShowActivity extends AppCompatActivity {

    public static void startActivity(Activity launcher) {
        launcher.startActivity(new Intent(launcher, HideAppsShowActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
