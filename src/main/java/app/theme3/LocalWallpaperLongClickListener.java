/*
 * Deletes a local wallpaper after the user confirms, then removes its path from localFiles and
 * refreshes the grid.
 */
package app.theme3;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.plauncher.R;
import com.welrovan.theme.store.WallpaperLocalView;

import java.io.File;

/** A long press on a local wallpaper asks, then deletes its file and drops it from the grid. */
public class LocalWallpaperLongClickListener implements AdapterView.OnItemLongClickListener {
    private final WallpaperLocalView view;

    public LocalWallpaperLongClickListener(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View item, int position, long id) {
        // The path is read at the press, so OK acts on the pressed file even if the list shifts
        // while the dialog is open.
        String path = (String) view.localFiles.get(position);
        new AlertDialog.Builder(view.activity)
                .setMessage(R.string.local_wallpaper_delete)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    new File(path).delete();
                    // This removes by value, taking out the first entry equal to the path.
                    view.localFiles.remove(path);
                    view.adapter.notifyDataSetChanged();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
