package com.liveeffectlib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.newtoncradle.NewtonCradleItem;
import com.liveeffectlib.particle.PictureParticleItem;
import com.welrovan.plauncher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.adview.FrameViewAdapter;
import app.animation.MultiRoleHandler;
import app.animation.ResultDispatcher;
import settings.PrefUtils;

/**
 * Settings of a picture effect (extra "extra_picture_effect_name", the item being edited in
 * "extra_rgb_light_item"), opened from the editor's effect panel: the pictures it draws, one slot
 * per picked photo (a tap on a slot opens the photo picker, MultiRoleHandler.onInput; one more
 * slot adds a picture), how many it draws (ResultDispatcher.onOptionSelected) and how they move
 * (FrameViewAdapter.onOptionSelected). Leaving the screen hands the edited effect to the editor
 * (action_change_live_effect_item); its pictures are kept as files for the wallpaper.
 */
public class PictureEffectSettingActivity extends AppCompatActivity {
    /** The picture effects edited here, in the order they were opened. */
    public static final ArrayList<LiveEffectItem> EFFECT_ITEMS = new ArrayList<>();

    public LiveEffectItem effectItem;
    /** The slot the next picked photo fills; past the end it is added. */
    public int selectedIndex;
    /** The value last picked in the option list. */
    public int selectedValue;
    public final ArrayList<Uri> pictures = new ArrayList<>();
    public ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;
    /** The animation type last picked in the option list. */
    public int animateType;
    public LinearLayout slots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_effect_setting_activity);
        effectItem = getIntent().getParcelableExtra("extra_rgb_light_item");
        if (effectItem == null) {
            String name = getIntent().getStringExtra("extra_picture_effect_name");
            effectItem = "newton_cradle".equals(name) ? new NewtonCradleItem() : new PictureParticleItem(name);
        }
        EFFECT_ITEMS.remove(effectItem);
        EFFECT_ITEMS.add(effectItem);
        if (effectItem.filePaths != null) {
            for (String path : effectItem.filePaths) {
                pictures.add(Uri.fromFile(new File(path)));
            }
        }
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            if (uri == null) {
                return;
            }
            Uri kept = keep(uri, selectedIndex);
            if (kept == null) {
                return;
            }
            if (selectedIndex < pictures.size()) {
                pictures.set(selectedIndex, kept);
            } else {
                pictures.add(kept);
            }
            showSlots();
        });
        slots = findViewById(R.id.picture_effect_slots);
        showSlots();
        if (effectItem instanceof PictureParticleItem) {
            PictureParticleItem particles = (PictureParticleItem) effectItem;
            selectedValue = particles.particleCount;
            animateType = particles.rotatable ? 1 : 0;
        }
        bindOptions(findViewById(R.id.picture_effect_counts), selectedValue, new ResultDispatcher(this, 0));
        bindOptions(findViewById(R.id.picture_effect_types), animateType, new FrameViewAdapter(this, 0));
    }

    /** Checks the option tagged with current; a checked option hands its tag to listener. */
    private void bindOptions(RadioGroup group, int current, app.talranor.renderer.DataListener listener) {
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            button.setChecked(TextUtils.equals(String.valueOf(current), (String) button.getTag()));
        }
        group.setOnCheckedChangeListener((g, id) -> listener.onOptionSelected((String) g.findViewById(id).getTag()));
    }

    /** One slot per picture and one more to add a picture; a tap picks the slot's picture. */
    public void showSlots() {
        slots.removeAllViews();
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        for (int i = 0; i <= pictures.size(); i++) {
            ImageView slot = new ImageView(this);
            slot.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (i < pictures.size()) {
                slot.setImageBitmap(BitmapFactory.decodeFile(pictures.get(i).getPath()));
            } else {
                slot.setImageResource(android.R.drawable.ic_input_add);
            }
            String index = String.valueOf(i);
            slot.setOnClickListener(v -> new MultiRoleHandler(this, 0).onInput(index));
            slots.addView(slot, new LinearLayout.LayoutParams(size, size));
        }
    }

    /** Copies a picked picture into the app's files, where the wallpaper reads it. */
    private Uri keep(Uri uri, int index) {
        File dir = new File(getFilesDir(), "effect_pictures");
        dir.mkdirs();
        File file = new File(dir, effectItem.name + "_" + index + "_" + System.currentTimeMillis() + ".png");
        try (InputStream in = getContentResolver().openInputStream(uri);
             FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException | SecurityException e) {
            return null;
        }
        return Uri.fromFile(file);
    }

    /** After another animation type was picked: the effect takes the current values again. */
    public void refreshParams() {
        updateEffect();
    }

    /** The screen shows no colour bar of its own: the effect keeps its colours. */
    public void initColorBar() {
    }

    /** Applies the options to the effect: the number of pictures drawn, and spinning for type 1. */
    public void updateEffect() {
        if (effectItem instanceof PictureParticleItem) {
            ((PictureParticleItem) effectItem).particleCount = selectedValue;
            ((PictureParticleItem) effectItem).rotatable = animateType == 1;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isFinishing()) {
            return;
        }
        String[] paths = new String[pictures.size()];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = pictures.get(i).getPath();
        }
        if (paths.length > 0) {
            effectItem.filePaths = paths;
            effectItem.useResource = false;
            // Effects that take their pictures from the settings (the cradle) find them here.
            PrefUtils.putString(PrefUtils.getPrefs(this), "pref_" + effectItem.name + "_image_paths", TextUtils.join(";", paths));
        }
        sendBroadcast(new Intent("action_change_live_effect_item").setPackage(getPackageName())
                .putExtra("extra_rgb_light_item", effectItem));
    }
}
