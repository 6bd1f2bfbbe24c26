package app.wallpaper.parallax;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galnerel.edit.studio.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode 0 pages through its own fragment list, mode 1 through the three pages held by {@link MainActivity}.
 */
public final class WallpaperPagerAdapter extends FragmentPagerAdapter {
    /**
     * In mode 0 source is an ArrayList of fragments, in mode 1 the MainActivity; every cast below
     * depends on mode matching it.
     */
    public final Object source;
    public final int mode;

    public WallpaperPagerAdapter(FragmentManager fm) {
        // Only the visible page is resumed; the other pages stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mode = 0;
        source = new ArrayList<Fragment>();
    }

    public WallpaperPagerAdapter(MainActivity obj, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mode = 1;
        source = obj;
    }

    @Override
    public int getCount() {
        switch (mode) {
            // The count is fixed, so the list in layersFlow must hold at least three fragments
            // whenever a page is built.
            case 1: return 3;
            default: return ((ArrayList) source).size();
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (mode) {
            case 1:
                return (Fragment) ((List) ((MainActivity) source).layersFlow.getValue()).get(position);
            case 0:
            default:
                return ((ArrayList<Fragment>)source).get(position);
        }
    }
}
