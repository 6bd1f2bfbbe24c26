/*
 * Tabbed screen with three pages, theme, icon pack and wallpaper, in a ViewPager under a tab
 * indicator. onCreate builds the three page views, and setupTabs inflates the tab layout into the
 * blank root view and wires pager and indicator once. Page changes from the pager go through
 * selectPage, so currentIndex, pager and indicator agree. A theme update observer is registered
 * for each view, and onStart refreshes the theme and icon pack pages when needsRefresh is set.
 */
package app.theme.store;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.welrovan.auto.wallpaper.gallery.GalleryEventHandler;
import com.welrovan.plauncher.R;
import com.welrovan.theme.ThemeStoreUtils;
import com.welrovan.theme.store.MineIconPackView;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.TabView;
import com.welrovan.theme.store.ThemeTab;
import com.umeng.analytics.MobclickAgent;

import app.launcher.util.LauncherUtils;
import app.theme.data.ThemeLiveDataHub;
import app.theme3.ThemeObserver;
import app.theme3.ViewPagerAdapter;

import java.util.ArrayList;

public class ThemeFragment extends BaseThemeFragment implements ViewPager.OnPageChangeListener {
    /**
     * Index of the page shown: 0 theme, 1 icon pack, 2 wallpaper.
     */
    public int currentIndex;
    /**
     * When set, the next onStart updates the theme and icon pack views and clears it.
     */
    public boolean needsRefresh;

    public final ArrayList pages = new ArrayList<>();
    public MineIconPackView iconPackView;
    public MineWallpaperView wallpaperView;
    public TabView themeView;

    public ThemeTab tabIndicator;

    public ViewPager viewPager;

    @Override
    public final void setupTabs() {
        // Registered on every view creation with the view's lifecycle owner, so it is removed when
        // that view is destroyed. A value posted earlier reaches it once the observer is active.
        ThemeLiveDataHub.updateSignalAlias.observe(getViewLifecycleOwner(), new ThemeObserver(this, 1));
        // A view made again (the fragment back from the back stack) is the same tabView, which
        // keeps its pager and pages.
        if (this.tabView != null && this.viewPager == null) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.mine_tab_activity, this.tabView, true);
            this.tabIndicator = (ThemeTab) inflate.findViewById(R.id.indicator_layout);
            this.viewPager = (ViewPager) inflate.findViewById(R.id.viewpage);
            // Pages are added in tab order, so tab indices 0, 1 and 2 match page positions in the
            // adapter.
            this.pages.add(this.themeView);
            this.tabIndicator.addTab(0, getString(R.string.play_wallpaper_tab_theme), new androidx.activity.result.b(this, 11));
            this.pages.add(this.iconPackView);
            this.tabIndicator.addTab(1, getString(R.string.play_wallpaper_tab_iconpack), new androidx.activity.result.a(this, 9));
            this.pages.add(this.wallpaperView);
            this.tabIndicator.addTab(2, getString(R.string.play_wallpaper_tab_wallpaper), new GalleryEventHandler(this, 4));
            Bundle arguments = getArguments();
            // Only an EXTRA_CURRENT_THEME equal to 1 opens the icon pack page; no arguments, no
            // key or any other value opens page 0.
            if (arguments == null || arguments.getInt("EXTRA_CURRENT_THEME", 0) != 1) {
                this.currentIndex = 0;
            } else {
                this.currentIndex = 1;
            }
            this.viewPager.setAdapter(new ViewPagerAdapter(this.pages));
            this.viewPager.setCurrentItem(this.currentIndex);
            this.tabIndicator.setCurrentTab(this.currentIndex);
            this.viewPager.setOnPageChangeListener(this);
            // Let the tab indicator follow the pager and highlight the current tab
            this.viewPager.addOnPageChangeListener(this.tabIndicator);
            this.tabIndicator.viewPagerBound = true;
            // Places the indicator under the child at currentTab, so the starting tab is marked
            // before any page change.
            this.tabIndicator.moveIndicator(this.tabIndicator.getChildAt(this.tabIndicator.currentTab));
        }
    }

    public final void selectPage(int i) {
        // A call for the page already shown returns at once. Because currentIndex is set before
        // setCurrentItem, a nested onPageSelected for the same index does nothing more. Before the
        // pager exists, the request is ignored.
        if (this.currentIndex != i) {
            ViewPager viewPager2 = this.viewPager;
            if (viewPager2 != null) {
                this.currentIndex = i;
                viewPager2.setCurrentItem(i);
                this.tabIndicator.setCurrentTab(this.currentIndex);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LauncherUtils.createWallpaperDirs();
        String apply = ThemeStoreUtils.getApply(getContext());
        // The theme page comes from a layout whose root must be a TabView; it gets the applied
        // value before its own onCreate.
        this.themeView = (TabView) LayoutInflater.from(getContext()).inflate(R.layout.mine_theme_container, null);
        this.themeView.setApply(apply);
        this.themeView.onCreate();
        Context viewContext = getContext();
        MineIconPackView iconPackView = new MineIconPackView(viewContext);
        // The icon pack view gets its context field and its list layout before setApply and
        // onCreate.
        iconPackView.context = viewContext;
        LayoutInflater.from(viewContext).inflate(R.layout.theme_list_view, iconPackView, true);
        this.iconPackView = iconPackView;
        iconPackView.setApply(apply);
        this.iconPackView.onCreate();
        this.wallpaperView = new MineWallpaperView(getContext(), null);
        this.wallpaperView.onCreate();
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        selectPage(i);
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public final void onStart() {
        super.onStart();
        TabView tabView2 = this.themeView;
        if (tabView2 != null) {
            tabView2.onStart();
        }
        // themeView.onStart runs on every start, but the updates run only when needsRefresh was
        // set; the wallpaper view is not updated.
        if (this.needsRefresh) {
            this.themeView.update();
            this.iconPackView.update();
            this.wallpaperView.getClass();
            this.needsRefresh = false;
        }
    }

    @Override
    public final TabView createTabView() {
        // The root is an empty BlankTabView that setupTabs fills by inflating the tab layout into
        // it.
        return new BlankTabView(getContext());
    }
}
