/*
 * Opens the wallpaper list screen for the entry at a fixed adapter position, passing the entry's
 * sub-items and the top-liked title as intent extras.
 */
package app.livewallpaper;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welrovan.plauncher.R;
import com.liveeffectlib.wallpaper.WallpaperListActivity;

import java.util.ArrayList;

public final class ViewAllClickListener implements View.OnClickListener {

    public final WallpaperAdapter adapter;
    /**
     * The position fixed when the listener was created.
     */
    public final int position;

    public ViewAllClickListener(WallpaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The row at position must be a WallpaperEntry in adapter.model.data.
        WallpaperEntry entry = (WallpaperEntry) ((ArrayList) adapter.model.data).get(position);
        ArrayList items = entry.subItems;
        Context context = adapter.activity;
        String title = context.getResources().getString(R.string.wallpaper_tab_top_liked);
        Intent intent = new Intent(context, WallpaperListActivity.class);
        intent.putExtra("extra_title", title);
        // Passed as a parcelable array list, so each element must be Parcelable.
        intent.putParcelableArrayListExtra("extra_wallpaper_items", items);
        context.startActivity(intent);
    }
}
