/*
 * Drives the icon pack section through an outer ViewPager2, whose pages IconPackPagesAdapter
 * builds from pageNames and pagesByName, plus the tab strip bound to it. The constructor takes the
 * shared IconPackDataLoader singleton and queues a task on its executor. createView inflates the
 * views and queues the data load with a handler built from this controller. selectedOption is the
 * state shared between pages: page binding reads it and IconPackPageSelectListener overwrites it
 * when a tile is selected. The view fields are null until createView runs.
 */
package iconpack;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.android.customization.picker.iconpack.IconPackSectionView;
import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.widget.SeparatedTabLayout;
import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.animation.MultiRoleHandler;

public final class IconPackSectionController implements app.iconcustom.CustomizationSection {
    public final Activity activity;
    public final LifecycleOwner lifecycleOwner;
    public final section.IconPackStateLiveData stateLiveData;
    public final section.WallpaperInfoHolder wallpaperInfoLoader;
    public final IconPackDataLoader iconPackLoader;
    public final IconPackPagesAdapter pagesAdapter;
    public IconPackSectionView sectionView;
    public SeparatedTabLayout tabLayout;
    public ViewPager2 viewPager;
    /**
     * Ordered page titles; a title's index is its pager position, and the pager's item count is
     * this list's size.
     */
    public final ArrayList pageNames = new ArrayList();
    /**
     * The "Wallpaper" entry is looked up by name when a tap should also apply a network wallpaper.
     */
    public final java.util.HashMap pagesByName = new java.util.HashMap(); // pageTitle, pageItems
    // 上一次选中的样式包信息
    public IconPackOption selectedOption;

    public IconPackSectionController(FragmentActivity activityContext,
                                     LifecycleOwner lifecycleOwner,
                                     section.IconPackStateLiveData stateLiveData,
                                     section.WallpaperInfoHolder wallpaperInfoHolder) {
        this.wallpaperInfoLoader = wallpaperInfoHolder;
        this.activity = activityContext;
        this.lifecycleOwner = lifecycleOwner;
        this.stateLiveData = stateLiveData;

        IconPackDataLoader loaderUtil = IconPackDataLoader.getInstance(activity);
        // The flag is set before the task is queued, so the task sees it when it runs.
        loaderUtil.preloadEnabled = true;
        com.bumptech.glide.r_2 taskRunnable = new com.bumptech.glide.r_2(loaderUtil, 15);
        IconPackDataLoader.EXECUTOR.submit(taskRunnable);

        this.iconPackLoader = loaderUtil;
        this.pagesAdapter = new IconPackPagesAdapter(this);
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final SectionView createView(Context context) {
        this.sectionView = (IconPackSectionView) LayoutInflater.from(context).inflate(
                R.layout.icon_pack_section_view, null);

        // 1. 初始化核心视图
        viewPager = sectionView.findViewById(R.id.icon_pack_view_pager);
        tabLayout = sectionView.findViewById(R.id.icon_pack_tabs);

        // 2. 设置Adapter
        viewPager.setAdapter(pagesAdapter);
        // User swipes no longer change the outer page.
        viewPager.setUserInputEnabled(false);

        // 3. 绑定TabLayout与ViewPager2
        tabLayout.setupWithViewPager(viewPager);

        // 4. 异步加载数据
        MultiRoleHandler dataLoadCallback = new MultiRoleHandler(this, 18);
        IconPackDataLoader loader = this.iconPackLoader;
        // The load runs on the loader's executor, and sectionView is returned without waiting, so
        // the pager starts with however many pages pageNames already holds.
        androidx.browser.trusted.e loadTask = new androidx.browser.trusted.e(18, loader, dataLoadCallback);
        IconPackDataLoader.EXECUTOR.submit(loadTask);

        return this.sectionView;
    }


    @Override
    public final void release() {
    }

    @Override
    public final void onStop() {
        iconPackLoader.getClass();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // viewPager is null until createView has run, and in that case no tab position is saved.
        if (viewPager != null) {
            outState.putInt("ICON_PACK_TAB_POSITION", viewPager.getCurrentItem());
        }
    }
}
