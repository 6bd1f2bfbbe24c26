/*
 * Fills the local wallpaper tab's grid from the view's localFiles list of file paths. Each cell is
 * an ImageView that Glide fills with the file, center-cropped, showing the view's placeholder
 * until the load ends. The adapter keeps no list of its own, so a change to localFiles shows only
 * after notifyDataSetChanged.
 */
package app.theme3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welrovan.theme.store.WallpaperLocalView;

import java.io.File;

/** The local wallpaper tab's grid: one thumbnail per file of its localFiles, the placeholder while it loads. */
public class LocalWallpaperAdapter extends BaseAdapter {
    private final WallpaperLocalView view;

    public LocalWallpaperAdapter(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return view.localFiles == null ? 0 : view.localFiles.size();
    }

    @Override
    public Object getItem(int position) {
        return view.localFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled cell is reused only when it is an ImageView; otherwise a fresh one is made.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(image).load(new File((String) getItem(position))).placeholder(view.placeholderDrawable).into(image);
        return image;
    }
}
