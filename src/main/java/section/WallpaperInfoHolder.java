package section;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

import java.util.ArrayList;

import app.iconcustom.CustomizationSection;
import app.recommend.RecommendHolder;

/**
 * Wallpaper recommendation section. wallpaperUris lists the recommended wallpapers (the app's
 * own, and last the recommendation sheet's close entry); the section is shown only while there
 * are some. A picked wallpaper becomes selectedWallpaper, which the screen
 * sets as wallpaper when the user confirms.
 */
public class WallpaperInfoHolder implements CustomizationSection {
    public static final ArrayList<Uri> wallpaperUris = new ArrayList<>();
    private static final String[] WALLPAPERS = {"theme_wallpaper_samsung", "theme_wallpaper_samsung_1",
            "theme_wallpaper_samsung_2", "theme_wallpaper_samsung_3"};
    /** The tiles of the shown view. */
    public RecommendHolder tiles;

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
        if (wallpaperUris.isEmpty()) {
            // The wallpapers the app has (its theme wallpapers), then the sheet's close entry.
            for (String name : WALLPAPERS) {
                wallpaperUris.add(new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                        .authority(activity.getPackageName()).appendPath("drawable").appendPath(name).build());
            }
            wallpaperUris.add(Uri.EMPTY);
        }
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
        RecyclerView list = view.findViewById(R.id.section_options);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        tiles = new RecommendHolder(this);
        list.setAdapter(tiles);
        return view;
    }

    /** Picks the wallpaper: it is set when the user confirms. */
    public void applyWallpaper(Object wallpaper) {
        wallpaperInfo = wallpaper;
        selectedWallpaper = wallpaper;
    }
}
