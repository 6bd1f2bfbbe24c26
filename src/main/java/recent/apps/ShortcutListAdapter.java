package recent.apps;

import android.graphics.Rect;
import android.os.Vibrator;

import com.example.search.SearchActivity;

import java.util.ArrayList;

import popup.QuickActionPopup;

/**
 * The state that a shortcut row's long-press (ShortcutLongClick) reads: the screen, its rows
 * (AppItem), the popup it opened and whether it offers positioning instead of sending to the desktop.
 */
public final class ShortcutListAdapter {
    public final SearchActivity activity;
    public final ArrayList items;
    public final Vibrator vibrator;
    public final boolean longClickEnabled;
    public final Rect visibleRect = new Rect();
    public QuickActionPopup quickActionPopup;

    public ShortcutListAdapter(SearchActivity activity, ArrayList items, boolean longClickEnabled) {
        this.activity = activity;
        this.items = items;
        this.vibrator = (Vibrator) activity.getSystemService("vibrator");
        this.longClickEnabled = longClickEnabled;
    }
}
