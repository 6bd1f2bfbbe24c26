/*
 * Turns a picked image URI into a user GIF effect in the editor. onActivityResult sends the picker
 * result to the listener stored for this activity in ImagePickObservable.slots, and onImagePicked
 * adds the GifItem.
 */
package app.dialog;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.liveeffectlib.BackgroundItem;
import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.gif.GifItem;

import com.midelor.imageselect.ImagePickListener;
import picker.ImagePickObservable;
import picker.MediaPickerSlot;

import java.util.ArrayList;

public final class GifPickCallback implements ImagePickListener, ActivityResultCallback {

    public final EditActivity activity;

    public GifPickCallback(EditActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onImagePicked(Uri uri) {
        // A null URI, which the media picker returns when nothing is chosen, changes nothing.
        if (uri != null) {
            GifItem gifItem = new GifItem();
            gifItem.builtIn = false;
            gifItem.userGif = true;
            gifItem.uri = uri;
            this.activity.effectItems.add(gifItem);
            // Only the first BackgroundItem is removed, so the GIF replaces the background; the
            // break stops iteration right after the list shifts.
            for (int i = 0; i < this.activity.effectItems.size(); i++) {
                LiveEffectItem liveEffectItem = (LiveEffectItem) this.activity.effectItems.get(i);
                if (liveEffectItem instanceof BackgroundItem) {
                    this.activity.effectItems.remove(liveEffectItem);
                    break;
                }
            }
            this.activity.modified = true;
            // applyItems gets a copy, so later changes to effectItems don't reach the list it
            // holds.
            this.activity.applyItems(new ArrayList<>(this.activity.effectItems));
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        Uri uri = (Uri) obj;
        EditActivity activity2 = this.activity;
        MediaPickerSlot mediaPickerSlot = (MediaPickerSlot) ImagePickObservable.slots.get(activity2);
        // With no slot or listener for this activity the result is dropped.
        if (mediaPickerSlot != null && mediaPickerSlot.listener != null) {
            mediaPickerSlot.listener.onImagePicked(uri);
        }
    }
}
