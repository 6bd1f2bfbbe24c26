package com.videoclip;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import app.animation.ViewClickListener;
import app.customize.ActionClickListener;
import app.customize.CheckedChangeHandler2;
import com.welrovan.plauncher.R;

import java.io.File;

/**
 * Clips a video for a video wallpaper. Its control-mode switch shows or hides the clip controls.
 */
public class VideoClipActivity extends AppCompatActivity {

    public boolean controlMode;
    public SwitchCompat controlModeSwitch;
    public LinearLayout controlPanel;
    public Button clipButton;
    /** Shown while a clip is made; loadingText tells its progress. */
    public LinearLayout loadingLayout;
    public TextView loadingText;
    /** The picked video (intent data), or null for a file given by path (extra "path"). */
    public Uri videoUri;
    public String videoPath;
    /** The video's length and the chosen clip, in ms. */
    public long duration;
    public long startTime;
    public long endTime;
    /** Crop the clip to the screen's aspect ratio. */
    public boolean fitScreen;
    private Binding binding;

    /** The views a clip shows its progress in. */
    public static final class Binding {
        public final LinearLayout loadingLayout;
        public final TextView loadingText;

        Binding(LinearLayout loadingLayout, TextView loadingText) {
            this.loadingLayout = loadingLayout;
            this.loadingText = loadingText;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button back = new Button(this);
        back.setText(R.string.video_clip_back);
        back.setOnClickListener(new ActionClickListener(this, 12));
        root.addView(back);
        clipButton = new Button(this);
        clipButton.setText(R.string.video_clip_save);
        clipButton.setOnClickListener(new ViewClickListener(this, 10));
        root.addView(clipButton);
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
        binding = new Binding(loadingLayout, loadingText);
        videoUri = getIntent().getData();
        videoPath = getIntent().getStringExtra("path");
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (videoUri != null) {
                retriever.setDataSource(this, videoUri);
            } else if (videoPath != null) {
                retriever.setDataSource(videoPath);
            }
            String length = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = length == null ? 0 : Long.parseLong(length);
        } catch (RuntimeException e) {
            duration = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        endTime = Math.min(duration, 30000L);
    }

    public Binding getBinding() {
        return binding;
    }

    public String getVideoPath() {
        return videoPath != null ? videoPath : "";
    }

    /** Where the clip is written. */
    public String getOutputPath() {
        return new File(getFilesDir(), "clip.mp4").getAbsolutePath();
    }

    public void onControlModeChanged(boolean controlMode) {
        controlPanel.setVisibility(controlMode ? View.VISIBLE : View.GONE);
    }
}
