package com.liveeffectlib.picmotion;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.welrovan.auto.wallpaper.gallery.GalleryEventHandler;
import com.welrovan.plauncher.databinding.PicMotionBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.animation.TaskRunnable;
import editor.MotionEditor;
import helper.AnalyticsHelper;
import live.effect.ui.ParallaxState;
import live.effect.ui.PicMotionRenderer;
import live.effect.ui.SeekBarChangeHandler;
import util.Preconditions;

/**
 * The picture-motion editor, opened from the wallpaper list's picture-motion tile: the user picks
 * a photo (GalleryEventHandler takes the picker's answer; none closes the screen), drags motion
 * arrows and taps fixed points on it, plays the motion at the speed of the speed bar and saves it
 * as one of their own live wallpapers, which then opens in its preview to be set. sMode is the mode
 * the wallpaper list reads as it opens this screen; panelShown tells whether its panel is shown.
 */
public class PicMotionActivity extends AppCompatActivity implements View.OnClickListener {
    public static int sMode;
    public boolean panelShown = true;
    public MotionEditor editor;
    /** Runs progressUpdater (TaskRunnable type 8), which moves the play bar every 300 ms. */
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    public Runnable progressUpdater;
    public PicMotionBinding binding;
    public PicMotionRenderer renderer;
    public Bitmap bitmap;
    public boolean imageLoaded;
    public ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;
    /** The wallpaper last saved from here. */
    public WallpaperItem wallpaperItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PicMotionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        renderer = new PicMotionRenderer(this);
        binding.picMotionView.start(renderer);
        editor = new MotionEditor(binding.picMotionView, binding.playView);
        binding.textureView.activity = this;
        binding.speedSeekBar.setProgress(20000 - renderer.speedTime);
        binding.speedSeekBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(this, 0));
        binding.emptyIcon.setOnClickListener(this);
        binding.pickButton.setOnClickListener(this);
        binding.playButton.setOnClickListener(this);
        binding.clearButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        progressUpdater = new TaskRunnable(this, 8);
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                new GalleryEventHandler(this, 0));
        if (savedInstanceState == null) {
            pickImage();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }

    public void pickImage() {
        pickImageLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }

    @Override
    public void onClick(View v) {
        if (v == binding.emptyIcon || v == binding.pickButton) {
            pickImage();
        } else if (v == binding.playButton) {
            // Play restarts the motion and moves the play bar; another tap stops it.
            boolean play = binding.playView.state != 1;
            binding.playView.state = play ? 1 : 0;
            handler.removeCallbacks(progressUpdater);
            if (play) {
                binding.motionPreview.reset();
                handler.post(progressUpdater);
            }
        } else if (v == binding.clearButton) {
            binding.textureView.points.clear();
            binding.textureView.selectedPoint = null;
            binding.textureView.invalidate();
            onPointsChanged();
        } else if (v == binding.saveButton) {
            save();
        }
    }

    /** The motion points changed: the preview moves after them. */
    public void onPointsChanged() {
        renderer.states = new ArrayList<>(binding.textureView.points);
        renderer.statesLoaded = true;
        renderer.flow = null;
    }

    /** A new picture: the preview shows it. */
    public void onPictureChanged() {
        renderer.bitmap = bitmap;
        renderer.hasBitmap = bitmap != null;
    }

    /**
     * Keeps the photo and its motion among the user's own live wallpapers (image.jpg, params.json
     * and the wallpaper's config.json in its own folder) and opens its preview, which sets it.
     */
    public void save() {
        if (bitmap == null) {
            return;
        }
        WallpaperItem item = new WallpaperItem();
        item.name = "pic_motion_" + System.currentTimeMillis();
        item.folderName = item.name;
        item.editable = true;
        File dir = new File(AnalyticsHelper.getResourceDir(this, item.folderName));
        dir.mkdirs();
        File image = new File(dir, "image.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                throw new IOException("compress");
            }
        } catch (IOException e) {
            image.delete();
            dir.delete();
            Toast.makeText(this, "Could not save the wallpaper", Toast.LENGTH_SHORT).show();
            return;
        }
        PicMotionItem motion = new PicMotionItem();
        motion.imagePath = image.getAbsolutePath();
        motion.paramsPath = new File(dir, "params.json").getAbsolutePath();
        JSONArray params = new JSONArray();
        JSONArray config = new JSONArray();
        try {
            for (ParallaxState point : binding.textureView.points) {
                params.put(new JSONObject().put("isFixedPoint", point.active)
                        .put("startX", point.left).put("startY", point.top)
                        .put("endX", point.right).put("endY", point.bottom));
            }
            config.put(motion.writeJson());
        } catch (JSONException e) {
            return;
        }
        String configPath = new File(dir, AnalyticsHelper.EFFECT_CONFIG).getAbsolutePath();
        if (!AnalyticsHelper.writeString(motion.paramsPath, params.toString())
                || !AnalyticsHelper.writeString(configPath, config.toString())) {
            return;
        }
        Preconditions.putInt(Preconditions.getPrefs(this), "pref_pic_motion_speed_time", renderer.speedTime);
        item.configPath = configPath;
        item.downloaded = true;
        AnalyticsHelper.saveWallpaperItem(this, item);
        wallpaperItem = item;
        PreviewActivity.start(this, item);
    }
}
