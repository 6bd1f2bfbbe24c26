package weather;

import android.view.View;

/**
 * Forces a long press on view (MainTaskRunnable 16); longPressed records that it fired so it fires
 * once per press.
 */
public final class LongPressHelper {
    public final View view;
    public boolean longPressed;

    public LongPressHelper(View view) {
        this.view = view;
    }
}
