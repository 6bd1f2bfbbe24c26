package picker;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/** The photo-picker slot of each live activity (dropped with the activity). */
public final class ImagePickObservable {

    public static final Map<Activity, MediaPickerSlot> slots = new WeakHashMap<>();

    private ImagePickObservable() {
    }
}
