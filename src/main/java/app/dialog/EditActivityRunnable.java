/*
 * Runs deferred work against the editor: it hands its stored item list to the activity's
 * applyItems, and for any mode other than 0 also clears the loading state.
 */
package app.dialog;

import com.liveeffectlib.edit.EditActivity;

import java.util.ArrayList;

public final class EditActivityRunnable implements Runnable {

    public final int mode;
    public final EditActivity activity;
    public final ArrayList items;

    public EditActivityRunnable(EditActivity activity, ArrayList items, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        ArrayList items2 = this.items;
        EditActivity activity = this.activity;
        // Mode 0 leaves the loading state untouched; every other mode, such as 1, turns loading
        // off after applying.
        switch (mode) {
            case 0:
                int unused = EditActivity.REQUEST_CODE;
                activity.applyItems(items2);
                return;
            default:
                int unused2 = EditActivity.REQUEST_CODE;
                activity.applyItems(items2);
                activity.setLoading(false);
                return;
        }
    }
}
