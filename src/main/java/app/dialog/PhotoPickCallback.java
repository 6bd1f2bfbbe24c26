/*
 * Adds a picked gallery image to the editor as a PhotoItem holding the image's file path, in place
 * of the background, and reapplies the effect items.
 */
package app.dialog;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;

import com.liveeffectlib.BackgroundItem;
import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.photo.PhotoItem;

import com.midelor.imageselect.ImagePickListener;
import picker.ImagePickObservable;
import picker.MediaPickerSlot;

import java.util.ArrayList;

/**
 * onActivityResult forwards the picked URI to the listener stored for this activity in
 * ImagePickObservable.slots. onImagePicked turns it into a PhotoItem.
 */
public final class PhotoPickCallback implements ImagePickListener, ActivityResultCallback {

    public final EditActivity activity;

    public PhotoPickCallback(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagePicked(Uri uri) {
        if (uri != null) {
            PhotoItem photoItem = new PhotoItem();
            EditActivity activity = this.activity;
            // Asks the content resolver for the _data column, which holds a file path for
            // media-store URIs; a null cursor or an empty result leaves string null.
            Cursor query = activity.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            String string = null;
            if (query != null) {
                try {
                    if (query.moveToFirst()) {
                        string = query.getString(0);
                    }
                } finally {
                    // The cursor is closed whether or not reading succeeds, and an exception from
                    // close itself is ignored.
                    try {
                        query.close();
                    } catch (Exception e) {
                    }
                }
            }
            // Without a path no item is added and modified stays as it was.
            if (!TextUtils.isEmpty(string)) {
                photoItem.path = string;
                photoItem.builtIn = false;
                this.activity.effectItems.add(photoItem);
                // As with GIFs, only the first BackgroundItem is removed, so the photo takes over
                // from the background.
                for (int i = 0; i < this.activity.effectItems.size(); i++) {
                    LiveEffectItem liveEffectItem = (LiveEffectItem) this.activity.effectItems.get(i);
                    if (liveEffectItem instanceof BackgroundItem) {
                        this.activity.effectItems.remove(liveEffectItem);
                        break;
                    }
                }
                this.activity.modified = true;
                // applyItems receives a copy of effectItems, not the list itself.
                this.activity.applyItems(new ArrayList<>(this.activity.effectItems));
            }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        Uri uri = (Uri) obj;
        EditActivity activity2 = this.activity;
        MediaPickerSlot mediaPickerSlot = (MediaPickerSlot) ImagePickObservable.slots.get(activity2);
        if (mediaPickerSlot != null && mediaPickerSlot.listener != null) {
            mediaPickerSlot.listener.onImagePicked(uri);
        }
    }
}
