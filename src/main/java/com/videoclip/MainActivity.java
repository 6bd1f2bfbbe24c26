package com.videoclip;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.customize.ActionClickListener;
import com.welrovan.plauncher.R;

/**
 * The video clip's start: picking a video first asks for access to the videos.
 */
public class MainActivity extends AppCompatActivity {

    public Button pickButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pickButton = new Button(this);
        pickButton.setText(R.string.video_clip_pick);
        pickButton.setOnClickListener(new ActionClickListener(this, 11));
        setContentView(pickButton);
    }

    public void requestPermission(int requestCode) {
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }

    /** Opens a video picker; the pick comes back under requestCode. */
    public void startPick(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        startActivityForResult(intent, requestCode);
    }
}
