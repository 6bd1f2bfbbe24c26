package com.welrovan.sidebar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.customize.ActionClickListener;
import com.welrovan.plauncher.R;

/**
 * Eye protection: its start-time button asks for what the filter needs (the overlay permission)
 * before it opens the time picker.
 */
public class EyeProtectionActivity extends AppCompatActivity {

    public Button startTimeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTimeButton = new Button(this);
        startTimeButton.setText(R.string.eye_protection_start_time);
        startTimeButton.setOnClickListener(new ActionClickListener(this, 3));
        setContentView(startTimeButton);
    }

    /** Opens the system page that grants drawing over other apps to this app. */
    public void requestOverlayPermission() {
        startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName())));
    }

    /** On MIUI the overlay permission is granted on the vendor's permission editor for this app. */
    public void requestMiuiPermission() {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", getPackageName());
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            requestOverlayPermission();
        }
    }

    /** The filter draws over other apps: without that permission, ask for it. */
    public void requestPermission() {
        requestOverlayPermission();
    }
}
