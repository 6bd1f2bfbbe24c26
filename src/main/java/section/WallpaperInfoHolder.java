package section;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.welrovan.plauncher.R;

import java.util.ArrayList;

import app.iconcustom.CustomizationSection;

/**
 * Wallpaper recommendation section. wallpaperUris lists the recommended wallpapers; the section is
 * shown only while there are some. A picked wallpaper becomes selectedWallpaper, which the screen
 * sets as wallpaper when the user confirms.
 */
public class WallpaperInfoHolder implements CustomizationSection {
    public static final ArrayList<Uri> wallpaperUris = new ArrayList<>();

    public final FragmentActivity activity;
    public final LifecycleOwner lifecycleOwner;
    public final IconPackViewModel viewModel;
    public final IconPackStateLiveData state;
    public final HeaderSection headerSection;
    /** The wallpaper last handed to applyWallpaper. */
    public Object wallpaperInfo;
    /** The wallpaper to set when the user confirms; null while none was picked. */
    public Object selectedWallpaper;

    public WallpaperInfoHolder(FragmentActivity activity, LifecycleOwner lifecycleOwner,
                               IconPackViewModel viewModel, IconPackStateLiveData state,
                               HeaderSection headerSection) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
        this.state = state;
        this.headerSection = headerSection;
    }

    @Override
    public boolean isAvailable(Context context) {
        return !wallpaperUris.isEmpty();
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.picker_option_section, null);
        ((TextView) view.findViewById(R.id.section_title)).setText(R.string.picker_section_wallpaper);
        view.findViewById(R.id.section_edit).setVisibility(View.GONE);
        return view;
    }

    /** Picks the wallpaper: it is set when the user confirms. */
    public void applyWallpaper(Object wallpaper) {
        wallpaperInfo = wallpaper;
        selectedWallpaper = wallpaper;
    }
}
