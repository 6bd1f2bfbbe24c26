/*
 * Opens a tapped local wallpaper on the set screen, passing the file as the intent's data.
 */
package app.theme3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.theme.store.WallpaperLocalView;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.io.File;

/** A tap on a local wallpaper opens it in WallpaperSetActivity (request 1, as a picked image is). */
public class LocalWallpaperClickListener implements AdapterView.OnItemClickListener {
    private final WallpaperLocalView view;

    public LocalWallpaperClickListener(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        Intent intent = new Intent(view.activity, WallpaperSetActivity.class);
        // The grid position indexes localFiles directly, and its entries are file paths, turned
        // here into a file Uri.
        intent.setData(Uri.fromFile(new File((String) view.localFiles.get(position))));
        // This is the same request code that the latest-wallpapers grid uses.
        view.activity.startActivityForResult(intent, 1);
    }
}
