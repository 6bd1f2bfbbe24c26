package com.videoclip;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import app.customize.ActionClickListener;
import app.customize.CheckedChangeHandler2;
import com.welrovan.plauncher.R;

/**
 * Clips a video for a video wallpaper. Its control-mode switch shows or hides the clip controls.
 */
public class VideoClipActivity extends AppCompatActivity {

    public boolean controlMode;
    public SwitchCompat controlModeSwitch;
    public LinearLayout controlPanel;
    /** Shown while a clip is made; loadingText tells its progress. */
    public LinearLayout loadingLayout;
    public TextView loadingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button back = new Button(this);
        back.setText(R.string.video_clip_back);
        back.setOnClickListener(new ActionClickListener(this, 12));
        root.addView(back);
        controlModeSwitch = new SwitchCompat(this);
        controlModeSwitch.setText(R.string.video_clip_control_mode);
        controlModeSwitch.setOnCheckedChangeListener(new CheckedChangeHandler2(this, 6));
        root.addView(controlModeSwitch);
        controlPanel = new LinearLayout(this);
        root.addView(controlPanel);
        loadingLayout = new LinearLayout(this);
        loadingText = new TextView(this);
        loadingLayout.addView(loadingText);
        loadingLayout.setVisibility(View.GONE);
        root.addView(loadingLayout);
        onControlModeChanged(controlMode);
        setContentView(root);
    }

    public void onControlModeChanged(boolean controlMode) {
        controlPanel.setVisibility(controlMode ? View.VISIBLE : View.GONE);
    }
}
