package com.gallery.imageselector;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.roundcorner.settings.OverlayPermissionClickListener;
import app.roundcorner.settings.PermissionHelperClickListener;

import com.welrovan.plauncher.R;

import java.util.ArrayList;

/**
 * The video selector; selectedList holds the chosen videos. It needs read access to the videos:
 * refused, a dialog offers the app's settings page (OverlayPermissionClickListener, which sets
 * openedSettings; the access is asked again on return) or closes the selector
 * (PermissionHelperClickListener).
 */
public class VideoSelectorActivity extends AppCompatActivity {

    public static ArrayList selectedList = new ArrayList();
    public boolean openedSettings;
    /** The video folders found, the first one shown first (TaskRunnable type 10). */
    public ArrayList folders;

    static final String PERMISSION = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_VIDEO
            : Manifest.permission.READ_EXTERNAL_STORAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestAccess();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (openedSettings) {
            openedSettings = false;
            requestAccess();
        }
    }

    private void requestAccess() {
        if (ContextCompat.checkSelfPermission(this, PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{PERMISSION}, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this).setMessage(R.string.selector_permission_refused).setCancelable(false)
                    .setPositiveButton(R.string.go_to_set, new OverlayPermissionClickListener(this, 2))
                    .setNegativeButton(android.R.string.cancel, new PermissionHelperClickListener(this, 2)).show();
        }
    }
}
