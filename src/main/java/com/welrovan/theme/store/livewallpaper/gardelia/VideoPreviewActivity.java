/*
 * Runs one preview screen from its intent extras. onCreate builds the local file path from the
 * video name, and whether that file exists decides both the first view (thumbnail or playing
 * video) and what each button click does. The playing flag is set in playVideo and cleared in
 * handlePlaybackError, so onResume restarts only a video that was playing. onDestroy undoes what
 * onCreate set up: it unregisters the download receiver, cancels the countdown animator and any
 * download task, and dismisses the loading dialog.
 */
package com.welrovan.theme.store.livewallpaper.gardelia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.p.ad.ClearAdCircle;
import com.p.launcher.util.OsUtil;
import com.welrovan.plauncher.R;

import java.io.File;
import java.lang.ref.WeakReference;

import app.launcher.util.LauncherUtils;
import gardelia.callbacks.DownloadVideoTask;
import gardelia.callbacks.GlideDismissListener;
import gardelia.callbacks.PlayerCompletionListener;
import gardelia.callbacks.PlayerErrorListener;
import gardelia.callbacks.PlayerPreparedListener;
import gardelia.callbacks.ThemeActionReceiver;
import gardelia.callbacks.WindowInsetsListener;
import toast.ToastUtil;

/**
 * Preview of a video wallpaper (extra_video_name; from the store also its video and thumbnail
 * URLs): the thumbnail until the video is on the device (externalFiles/GardeLia/name.mp4), then
 * the video itself, muted and looping. The button downloads the video, or sets it as the
 * wallpaper (the path and name are saved, then the video wallpaper service is applied). A finished
 * download ("download_video") goes to ThemeActionReceiver kind 0 while the screen is open. Users
 * without Prime see the ad-removal countdown (ClearAdCircle) in the top bar.
 */
public class VideoPreviewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Extra keys shared by start(), which writes them, and onCreate, which reads them back;
     * renaming the key on only one side loses the value.
     */
    public static final String EXTRA_VIDEO_URL = "extra_video_url";
    public static final String EXTRA_THUMB_URL = "extra_thumb_url";
    public static final String EXTRA_POSITION = "extra_position";
    public static final String EXTRA_VIDEO_NAME = "extra_video_name";
    public static final String ACTION_DOWNLOAD_VIDEO = "download_video";
    /**
     * Countdown length in milliseconds, passed to ClearAdCircle.start for users who are not Prime.
     */
    public static final long CLEAR_AD_MILLIS = 5000;

    public Context context;
    public VideoView videoView;
    public ImageView previewView;
    public DownloadProgressButton downloadButton;
    public View topBar;
    public View bottomBar;
    /**
     * Created only when a thumbnail URL is given, so it can stay null; onDestroy checks for that.
     */
    public ProgressDialog loadingDialog;
    public String videoUrl;
    public String thumbUrl;
    public String videoName;
    public String videoPath;
    public int position;
    /**
     * Set in playVideo before the player has prepared and cleared only by handlePlaybackError, so
     * onResume never restarts a video that failed.
     */
    public boolean playing;
    /**
     * onClick starts a download only while this is null, so repeated taps do not start a second
     * task.
     */
    public DownloadVideoTask downloadTask;
    public ClearAdCircle clearAdCircle;
    public ThemeActionReceiver downloadReceiver;
    public final VideoWallpaperHelper wallpaperHelper = new VideoWallpaperHelper();

    /**
     * A null URL is stored as a null extra; onCreate then shows no thumbnail dialog, and onClick
     * offers no download.
     */
    public static void start(Activity activity, String videoUrl, String thumbUrl, int position, String videoName) {
        Intent intent = new Intent(activity, VideoPreviewActivity.class);
        intent.putExtra(EXTRA_VIDEO_URL, videoUrl);
        intent.putExtra(EXTRA_THUMB_URL, thumbUrl);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_VIDEO_NAME, videoName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Intent intent = getIntent();
        videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL);
        thumbUrl = intent.getStringExtra(EXTRA_THUMB_URL);
        position = intent.getIntExtra(EXTRA_POSITION, 0);
        videoName = intent.getStringExtra(EXTRA_VIDEO_NAME);
        // The same path is checked in onCreate and on every click, then saved as the wallpaper's;
        // for example, name "rain" gives .../GardeLia/rain.mp4, and a null name gives "null.mp4".
        videoPath = getExternalFilesDir(null) + "/GardeLia/" + videoName + ".mp4";

        setContentView(R.layout.video_preview_activity);
        videoView = findViewById(R.id.video_preview_video);
        previewView = findViewById(R.id.video_preview_image);
        downloadButton = findViewById(R.id.video_preview_button);
        topBar = findViewById(R.id.video_preview_top_bar);
        bottomBar = findViewById(R.id.video_preview_bottom_bar);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), new WindowInsetsListener(this));
        findViewById(R.id.back).setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        clearAdCircle = findViewById(R.id.video_preview_clear_ad);
        // Prime users never see the countdown, so its animator is never started for them.
        if (OsUtil.isPrimeUser(this)) {
            clearAdCircle.setVisibility(View.GONE);
        } else {
            clearAdCircle.start(CLEAR_AD_MILLIS);
        }
        // Not exported, so only broadcasts from this app reach it; the receiver must be
        // unregistered in onDestroy.
        downloadReceiver = new ThemeActionReceiver(this, 0);
        ContextCompat.registerReceiver(this, downloadReceiver, new IntentFilter(ACTION_DOWNLOAD_VIDEO),
                ContextCompat.RECEIVER_NOT_EXPORTED);

        if (new File(videoPath).exists()) {
            showVideo();
        } else {
            downloadButton.setText(getString(R.string.video_preview_download));
            // With no thumbnail URL, nothing is loaded into the preview and no dialog is shown.
            if (!TextUtils.isEmpty(thumbUrl)) {
                loadingDialog = new ProgressDialog(this);
                loadingDialog.show();
                Glide.with(this).load(thumbUrl).listener(new GlideDismissListener(this)).into(previewView);
            }
        }
    }

    /** The video is here: play it and offer to set it. */
    public void showVideo() {
        playVideo(videoPath);
        videoView.setVisibility(View.VISIBLE);
        previewView.setVisibility(View.INVISIBLE);
        downloadButton.setState(DownloadProgressButton.STATE_FINISHED);
        downloadButton.setText(getString(R.string.set_to_wallpaper));
    }

    public void playVideo(String path) {
        // Listeners are attached before setVideoPath so that the prepared, error and completion
        // events for this path reach them.
        videoView.setOnPreparedListener(new PlayerPreparedListener());
        videoView.setOnErrorListener(new PlayerErrorListener(this));
        videoView.setOnCompletionListener(new PlayerCompletionListener(this));
        videoView.setVideoPath(path);
        videoView.start();
        playing = true;
    }

    /** The video cannot play: back to the thumbnail. */
    public void handlePlaybackError() {
        playing = false;
        videoView.setVisibility(View.INVISIBLE);
        previewView.setVisibility(View.VISIBLE);
        ToastUtil.makeText(this, R.string.error, 0).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v == downloadButton) {
            // Checked again on each click, so a download that finished after onCreate makes the
            // button set the wallpaper.
            if (new File(videoPath).exists()) {
                setAsWallpaper();
            } else if (downloadTask == null && !TextUtils.isEmpty(videoUrl)) {
                downloadTask = new DownloadVideoTask();
                downloadTask.activity = this;
                downloadTask.activityRef = new WeakReference<>(this);
                downloadTask.button = downloadButton;
                downloadTask.videoUrl = videoUrl;
                downloadTask.thumbUrl = thumbUrl;
                downloadTask.videoName = videoName;
                downloadTask.execute();
            }
        }
    }

    /** Saves the video as the wallpaper's and applies the video wallpaper. */
    public void setAsWallpaper() {
        // The path and name are saved before apply(), because the wallpaper service loads whatever
        // video was saved.
        LauncherUtils.saveVideoPath(context, videoPath);
        LauncherUtils.saveVideoName(context, videoName);
        wallpaperHelper.apply(context);
        // The screen closes whether apply broadcast to the running service or opened the system
        // preview.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only if playback had started and not failed, and the view is not already
        // playing.
        if (videoView != null && playing && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(downloadReceiver);
        // The animator is checked before cancel because it can be null.
        if (clearAdCircle.animator != null) {
            clearAdCircle.animator.cancel();
        }
        if (downloadTask != null) {
            // cancel(true) lets the running task be interrupted, so it stops when the screen
            // closes.
            downloadTask.cancel(true);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
