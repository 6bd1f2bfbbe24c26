/*
 * Drives the first step of a clip from a single button. With video read access already granted,
 * the button gets one click listener; otherwise it gets another. A granted result for request 1001
 * swaps in the first listener and opens the picker at once. A picker result under 1002 that
 * carries a URI starts VideoClipActivity with that URI as its data.
 */
package com.videoclip;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.customize.ActionClickListener;
import com.welrovan.plauncher.R;

/**
 * The video clip's start: picking a video first asks for access to the videos (request 1001);
 * with it, the video picker opens (request 1002, app.animation.ActionClickListener's pick once
 * access is there) and the video picked goes to VideoClipActivity.
 */
public class MainActivity extends AppCompatActivity {

    public Button pickButton;

    /**
     * READ_MEDIA_VIDEO exists from Android 13 (TIRAMISU); earlier versions gate video reads with
     * READ_EXTERNAL_STORAGE.
     */
    static final String PERMISSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pickButton = new Button(this);
        pickButton.setText(R.string.video_clip_pick);
        // The listener is chosen once here; afterwards only a granted 1001 result replaces it.
        if (ContextCompat.checkSelfPermission(this, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            pickButton.setOnClickListener(new app.animation.ActionClickListener(this, 8));
        } else {
            pickButton.setOnClickListener(new ActionClickListener(this, 11));
        }
        setContentView(pickButton);
    }

    /**
     * The answer comes back in onRequestPermissionsResult under requestCode; only 1001 is acted on
     * there.
     */
    public void requestPermission(int requestCode) {
        ActivityCompat.requestPermissions(this, new String[]{PERMISSION}, requestCode);
    }

    /** Opens a video picker; the pick comes back under requestCode. */
    public void startPick(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as on a cancelled request, or a denial keeps the old listener and
        // opens nothing.
        if (requestCode == 1001 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickButton.setOnClickListener(new app.animation.ActionClickListener(this, 8));
            startPick(1002);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one without a URI is ignored; the URI goes on as intent data, which
        // VideoClipActivity reads as videoUri.
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            startActivity(new Intent(this, VideoClipActivity.class).setData(data.getData()));
        }
    }
}
