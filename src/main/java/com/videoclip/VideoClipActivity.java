package com.videoclip;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import app.customize.CheckedChangeHandler2;
import com.welrovan.plauncher.R;

/**
 * Clips a video for a video wallpaper. Its control-mode switch shows or hides the clip controls.
 */
public class VideoClipActivity extends AppCompatActivity {

    public boolean controlMode;
    public SwitchCompat controlModeSwitch;
    public LinearLayout controlPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        controlModeSwitch = new SwitchCompat(this);
        controlModeSwitch.setText(R.string.video_clip_control_mode);
        controlModeSwitch.setOnCheckedChangeListener(new CheckedChangeHandler2(this, 6));
        root.addView(controlModeSwitch);
        controlPanel = new LinearLayout(this);
        root.addView(controlPanel);
        onControlModeChanged(controlMode);
        setContentView(root);
    }

    public void onControlModeChanged(boolean controlMode) {
        controlPanel.setVisibility(controlMode ? View.VISIBLE : View.GONE);
    }
}
