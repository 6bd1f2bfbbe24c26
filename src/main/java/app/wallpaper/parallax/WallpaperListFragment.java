package app.wallpaper.parallax;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.livewallpaper.WallpaperAdapter;

import com.welrovan.plauncher.R;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.liveeffectlib.wallpaper.WallpaperRecyclerView;

import wallpaper.ItemComparator;

import helper.AnalyticsHelper;

import java.util.ArrayList;
import java.util.Collections;

import util.Preconditions;

/**
 * Keeps the filtered list and view state; fields may be set before the view exists, and
 * onViewCreated applies them.
 */
public class WallpaperListFragment extends Fragment {
    public final ArrayList wallpapers = new ArrayList<WallpaperItem>();
    public WallpaperRecyclerView recyclerView;
    public final app.select.handlers.ItemComparator primaryComparator = new app.select.handlers.ItemComparator(2);
    public final ItemComparator secondaryComparator = new ItemComparator(2);
    public boolean ascending = true;
    public View rootView;
    public boolean viewReady = false;
    public int loadState = -1;
    public int filterMode = 1;
    public View loadingContainer;
    public ProgressBar loadingBar;
    public ImageView errorView;

    /**
     * 0 loading, 1 error, 2 loaded, -1 nothing shown
     */
    public final void setLoadState(int state) {
        // The state is kept even without a view, so onViewCreated can apply it later.
        loadState = state;
        if (viewReady) {
            if (loadState == 0) {
                loadingContainer.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
            } else if (loadState == -1) {
                loadingContainer.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
            } else if (loadState == 2) {
                loadingContainer.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                loadingBar.setBackgroundDrawable(null);
                errorView.setVisibility(View.GONE);
            } else if (loadState == 1) {
                loadingContainer.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                loadingBar.setBackgroundDrawable(null);
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Synchronized so concurrent calls do not interleave clearing and refilling. A null list keeps
     * the current items but still pushes them to the view.
     */
    public final synchronized void filterWallpapers(ArrayList list) {
        // filterMode 1 keeps all items, 2 types 1 and 4, 4 type 2; any other mode loads the saved own wallpapers
        if (list != null) {
            wallpapers.clear();
            if (filterMode == 1) {
                wallpapers.addAll(list);
            } else if (filterMode == 2) {
                for (WallpaperItem item : (ArrayList<WallpaperItem>) list) {
                    if (item.type == 1 || item.type == 4) {
                        wallpapers.add(item);
                    }
                }
            } else if (filterMode == 4) {
                for (WallpaperItem item : (ArrayList<WallpaperItem>) list) {
                    if (item.type == 2) {
                        wallpapers.add(item);
                    }
                }
            } else {
                // Any failure while reading the saved wallpapers is dropped, leaving whatever was
                // added before it, possibly nothing.
                try {
                    SharedPreferences sp = Preconditions.getDefaultPrefs(getContext());
                    String mineWallpaperData = sp.getString("pref_mine_wallpaper_data", "");
                    ArrayList items = AnalyticsHelper.parseWallpapers(mineWallpaperData);
                    wallpapers.addAll(items);
                    if (Preconditions.isNotEmpty(wallpapers)) {
                        Collections.sort(wallpapers, primaryComparator);
                        Context context = getContext();
                        // The preferences are opened once and kept in a static field for later
                        // calls.
                        if (Preconditions.sharedPrefs == null) {
                            Preconditions.sharedPrefs = context.getSharedPreferences("p_preferences_name", 0);
                        }
                        final String primeWallpapers = Preconditions.sharedPrefs.getString("mine_prime_wallpapers", "");

                        // Prime names are matched with a trailing ";", so the stored string is
                        // expected as "a;b;" for items "a" and "b".
                        if (!TextUtils.isEmpty(primeWallpapers)) {
                            for (int i = 0; i < wallpapers.size(); i++) {
                                if (primeWallpapers.contains(((WallpaperItem) wallpapers.get(i)).name + ";")) {
                                    ((WallpaperItem) wallpapers.get(i)).isPrime = true;
                                }
                            }
                        }
                    }
                } catch (Exception ignore) {}
            }
        }

        // The view is only touched after onViewCreated; before that the list is kept for it.
        if (wallpapers != null && viewReady) {
            Collections.sort(wallpapers, ascending ? secondaryComparator : primaryComparator);
            recyclerView.setWallpapers(wallpapers);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and returned again when the view is recreated, so
        // onViewCreated looks up its children each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.parallax_wallpaper_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        loadingContainer = rootView.findViewById(R.id.loadding_container);
        loadingBar = rootView.findViewById(R.id.loadding);
        errorView = rootView.findViewById(R.id.network_error);

        recyclerView = rootView.findViewById(R.id.wallpaper_view);
        WallpaperAdapter adapter = recyclerView.adapter;

        // Set before setLoadState below, which only changes visibilities once this is true.
        viewReady = true;
        if (wallpapers != null) {
            Collections.sort(wallpapers, ascending ? secondaryComparator : primaryComparator);
            recyclerView.setWallpapers(wallpapers);
        }

        setLoadState(loadState);
    }

    /**
     * 设置排序规则
     * */
    public final void setSortDescending(boolean descending) {
        // ascending holds the last value passed, starting at true; nothing happens unless it
        // changes. true sorts in place with secondaryComparator, false with primaryComparator.
        if (descending != ascending) {
            ascending = descending;
            if (Preconditions.isNotEmpty(wallpapers)) {
                Collections.sort(wallpapers, ascending ? secondaryComparator : primaryComparator);
            }
            if (viewReady) {
                recyclerView.setWallpapers(wallpapers);
            }
        }
    }
}
