package app.wallpaper.parallax;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.wallpaper.WallpaperItem;
import com.gallerio.compat.LiveWallpaperDisplayView;

import java.util.ArrayList;

import util.Preconditions;

/**
 * Mode 0 updates the shown wallpaper after a download; any other mode replaces a list's contents.
 */
public final class UiUpdateRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object payload;
    public final Object host;
    public final KeyEvent.Callback dialog;

    public UiUpdateRunnable(Object target, Object payload, Object host, KeyEvent.Callback dialog, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
            {
                // target: download callback, payload: context, host: wallpaper key, dialog: progress dialog
                final LiveWallpaperDisplayView holder = (LiveWallpaperDisplayView) ((EglWallpaperWorker) target).target;
                final WallpaperItem current = holder.currentItem;
                // The type comes from currentItem, while the saved name is the key passed as host.
                holder.showWallpaper(current.type, current.name);
                Preconditions.saveWallpaperType((Context) payload, holder.currentItem.type);
                Preconditions.saveWallpaperName((Context) payload, (String) host);
                // The dialog is dismissed only if it is still showing.
                if (((DownloadProgressDialog) dialog).isShowing()) {
                    ((DownloadProgressDialog) dialog).dismiss();
                }
            }
                break;
            default:
            {
                // target: shown list, payload: new items, host: recycler view, dialog: view to hide
                final ArrayList items = (ArrayList) target;
                // The list is refilled in place so anything holding it sees the new items; payload
                // must be a different list, or the clear empties it first.
                items.clear();
                items.addAll((ArrayList) payload);
                final RecyclerView recyclerView = (RecyclerView) host;
                // The list changes even when detached; only hiding the view and notifying the
                // adapter are skipped.
                if (recyclerView.isAttachedToWindow()) {
                    ((View) dialog).setVisibility(View.GONE);
                    final RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }

    }
}
