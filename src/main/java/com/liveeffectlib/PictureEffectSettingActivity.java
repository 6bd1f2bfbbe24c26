package com.liveeffectlib;

import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.particle.PictureParticleItem;

import java.util.ArrayList;

/**
 * Settings of a picture effect (extra "extra_picture_effect_name", the item being edited in
 * "extra_rgb_light_item"): the pictures it draws, one slot per picked photo, and the particle
 * count chosen in its option list.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        effectItem = getIntent().getParcelableExtra("extra_rgb_light_item");
        if (effectItem == null) {
            effectItem = new PictureParticleItem(getIntent().getStringExtra("extra_picture_effect_name"));
        }
        EFFECT_ITEMS.remove(effectItem);
        EFFECT_ITEMS.add(effectItem);
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            if (uri == null) {
                return;
            }
            if (selectedIndex < pictures.size()) {
                pictures.set(selectedIndex, uri);
            } else {
                pictures.add(uri);
            }
        });
    }

    /** After another animation type was picked: the effect takes the current values again. */
    public void refreshParams() {
        updateEffect();
    }

    /** The screen shows no colour bar of its own: the effect keeps its colours. */
    public void initColorBar() {
    }

    /** Applies selectedValue to the effect: the number of particles drawn. */
    public void updateEffect() {
        if (effectItem instanceof PictureParticleItem) {
            ((PictureParticleItem) effectItem).particleCount = selectedValue;
        }
    }
}
