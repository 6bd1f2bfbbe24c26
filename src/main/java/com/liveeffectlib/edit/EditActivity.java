package com.liveeffectlib.edit;

import android.os.Bundle;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.midelor.imageselect.ActivityImagePickObservable;
import com.midelor.imageselect.ImagePickListener;

import picker.ImagePickObservable;
import picker.MediaPickerSlot;

/**
 * The live-effect editor (its screen is another group's work). Here its image picker: the system
 * photo picker, whose result goes to the listener of the last pickImage call; sMode is the mode
 * the wallpaper list reads as it opens this screen.
 */
public class EditActivity extends AppCompatActivity implements ActivityImagePickObservable {
    public static int sMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaPickerSlot slot = new MediaPickerSlot();
        slot.launcher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            if (slot.listener != null) {
                slot.listener.onImagePicked(uri);
            }
        });
        ImagePickObservable.slots.put(this, slot);
    }

    @Override
    public void pickImage(ImagePickListener listener) {
        MediaPickerSlot slot = ImagePickObservable.slots.get(this);
        if (slot == null || slot.launcher == null) {
            return;
        }
        slot.listener = listener;
        slot.launcher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }
}
