/*
 * Builds the clip screen in code: buttons, a control-mode switch, a hidden progress area, then a
 * looping preview and two bars for the clip's start and end. onCreate reads the video's length
 * once and sizes both bars to it. The preview's MediaPlayer lives only while its surface exists.
 * The progress views are handed out through Binding, and onClipDone or onClipFailed hide them
 * again.
 */
package com.videoclip;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import app.animation.ViewClickListener;
import app.customize.ActionClickListener;
import app.customize.CheckedChangeHandler2;
import app.launcher.util.LauncherUtils;
import app.media.VideoPlayer;
import app.media.VideoPreparedListener;
import com.welrovan.theme.store.livewallpaper.gardelia.VideoWallpaperHelper;
import com.welrovan.plauncher.R;

import java.io.File;

/**
 * Clips a video for a video wallpaper: the clip's start and end are chosen on two bars under its
 * preview, Clip cuts it (3-30 s, ViewClickListener kind 10) and the clip becomes the video
 * wallpaper. Its control-mode switch shows or hides the clip controls.
 */
public class VideoClipActivity extends AppCompatActivity {

    /**
     * False at start, so the control panel begins hidden.
     */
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
    /**
     * Built in onCreate from loadingLayout and loadingText; getBinding returns null before that.
     */
    private Binding binding;
    /** The preview and the range bars. */
    public VideoPlayer videoPlayer;
    public SeekBar startBar;
    public SeekBar endBar;
    public TextView rangeText;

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
        // Must come after controlPanel is created, or the call has no view to act on; it applies
        // the starting mode.
        onControlModeChanged(controlMode);
        setContentView(root);
        binding = new Binding(loadingLayout, loadingText);
        // Both are read; wherever both are set, the URI is used and the path ignored.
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
            // Release has its own guard, so a failing release cannot abort onCreate once the
            // length is known.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // The end starts at most 30 s in: a 45 s video gives 30000, a 12 s one gives 12000, and a
        // failed read gives 0.
        endTime = Math.min(duration, 30000L);
        // Runs only after duration and endTime are set, because the bars take their maximum and
        // starting end from them.
        showRange(root);
    }

    /**
     * The preview (VideoPlayer on a SurfaceView, looping) and the clip's start and end bars over
     * the video's length; moving the start shows that frame.
     */
    private void showRange(LinearLayout root) {
        SurfaceView surface = new SurfaceView(this);
        // Height 0 with weight 1 lets the preview fill whatever vertical space the other views
        // leave.
        root.addView(surface, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        videoPlayer = new VideoPlayer(surface);
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                videoPlayer.surfaceHolder = holder;
                // A fresh player is made each time the surface appears, since surfaceDestroyed
                // releases the previous one.
                MediaPlayer player = new MediaPlayer();
                videoPlayer.mediaPlayer = player;
                try {
                    if (videoUri != null) {
                        player.setDataSource(VideoClipActivity.this, videoUri);
                    } else {
                        // getVideoPath never returns null, so a missing path reaches setDataSource
                        // as an empty string.
                        player.setDataSource(getVideoPath());
                    }
                    player.setDisplay(holder);
                    player.setOnPreparedListener(new VideoPreparedListener(videoPlayer));
                    // Preparation runs in the background; VideoPreparedListener gets the callback
                    // once the player is ready.
                    player.prepareAsync();
                } catch (Exception e) {
                    // On any failure the half-built player is released and the field cleared, so
                    // releasePlayer later finds nothing to release.
                    player.release();
                    videoPlayer.mediaPlayer = null;
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                releasePlayer();
            }
        });
        rangeText = new TextView(this);
        root.addView(rangeText);
        startBar = new SeekBar(this);
        endBar = new SeekBar(this);
        startBar.setMax((int) duration);
        endBar.setMax((int) duration);
        // Set before the listener is attached, so it fires no onProgressChanged; the start bar
        // stays at 0, matching startTime.
        endBar.setProgress((int) endTime);
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // One listener serves both bars and runs for programmatic changes as well as
                // drags, since fromUser is not checked; only the start bar moves the preview.
                if (bar == startBar) {
                    startTime = progress;
                    videoPlayer.seekTo(startTime);
                } else {
                    endTime = progress;
                }
                showRangeText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        };
        startBar.setOnSeekBarChangeListener(listener);
        endBar.setOnSeekBarChangeListener(listener);
        root.addView(startBar);
        root.addView(endBar);
        // Shows the starting range once, since no bar change has fired yet.
        showRangeText();
    }

    private void showRangeText() {
        // Milliseconds become seconds: start 2500 and end 12000 pass 2.5, 12.0 and a length of 9.5
        // to the format string.
        rangeText.setText(getString(R.string.video_clip_range, startTime / 1000f, endTime / 1000f, (endTime - startTime) / 1000f));
    }

    private void releasePlayer() {
        // The null checks let this run twice, from surfaceDestroyed and again from onDestroy,
        // while releasing the player only once.
        if (videoPlayer != null && videoPlayer.mediaPlayer != null) {
            videoPlayer.mediaPlayer.release();
            videoPlayer.mediaPlayer = null;
            // Reset so the flag matches the now absent player.
            videoPlayer.prepared = false;
        }
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    /** The clip is made (ProgressRunnable at 100%): it becomes the video wallpaper. */
    public void onClipDone() {
        loadingLayout.setVisibility(View.GONE);
        // Stores getOutputPath, the same file for every clip, before the wallpaper helper is
        // applied and the screen closes.
        LauncherUtils.saveVideoPath(this, getOutputPath());
        new VideoWallpaperHelper().apply(this);
        finish();
    }

    /** The clip failed (FrameViewAdapter.showError): the screen waits no more and says so. */
    public void onClipFailed() {
        loadingLayout.setVisibility(View.GONE);
        // The screen stays open after a failure, so another range can be tried.
        Toast.makeText(this, R.string.video_clip_failed, Toast.LENGTH_SHORT).show();
    }

    public Binding getBinding() {
        return binding;
    }

    public String getVideoPath() {
        // Gives an empty string rather than null when no "path" extra was passed.
        return videoPath != null ? videoPath : "";
    }

    /** Where the clip is written. */
    public String getOutputPath() {
        // Always the same file in the app's files directory, so every clip uses one path.
        return new File(getFilesDir(), "clip.mp4").getAbsolutePath();
    }

    public void onControlModeChanged(boolean controlMode) {
        // GONE rather than INVISIBLE, so the hidden panel takes no space in the layout.
        controlPanel.setVisibility(controlMode ? View.VISIBLE : View.GONE);
    }
}
