package com.android.customization.model.color;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.widget.PageIndicator;
import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutorService;

import app.iconcustom.CustomizationSection;
import app.theme.ThemeProviderHelper;
import app.theme.ThemeSettings;
import app.theme.ThemeTask;
import customization.ApplyCallback;
import section.IconPackStateLiveData;
import section.IconPackViewModel;
import wallpaper.WallpaperPageAdapter;

/**
 * Colour section of the icon customization screen (a section, not a Fragment). It pages the
 * colour options: the wallpaper colours first, the presets second. A picked colour becomes the one
 * chosen option (colorOptions), is previewed through ColorLoadTask at most once every 500 ms, and
 * is applied by the screen.
 * The hubs sort loaded options into primary (the seed options), preset and custom lists; with
 * isGroupedByTag the custom options are also grouped by their tag (tagNames in first-seen order,
 * tagIndexes their pages, optionsByTag the groups; the pages adapter reads the same list and map as
 * pageKeys and pageOptions, and shows them as pages while groupedPages is set). currentSection is
 * the page the custom picker edits, colorView the view the refreshed options are shown in.
 */
public class ColorCustomizationFragment implements CustomizationSection {
    private static final String KEY_SELECTED_PAGE = "COLOR_SECTION_SELECTED_PAGE";

    /** The option picked last, until its preview is reported. */
    public static ColorOption pendingOption;
    /** The page adapters of a load in progress, until it is reported. */
    public static Object pendingLoad;

    public final FragmentActivity activity;
    public final Context context;
    public Context appContext;
    public final IconPackViewModel viewModel;
    public final IconPackStateLiveData loadingState;
    public final LifecycleOwner lifecycleOwner;
    public ColorCustomizationManager manager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ColorOption defaultOption;
    public List<ColorOption> primaryOptions = new ArrayList<>();
    public List<ColorOption> presetOptions = new ArrayList<>();
    public List<ColorOption> customOptions = new ArrayList<>();
    /** The chosen options: what the screen applies. */
    public final ArrayList colorOptions = new ArrayList();
    public final ArrayList<ColorOption> selectedOptions = new ArrayList<>();
    public final ThemedIconModel themedIconModel = new ThemedIconModel();
    public final ArrayList firstPageOptions = new ArrayList();
    public final ArrayList secondPageOptions = new ArrayList();
    public final ArrayList extraOptions = new ArrayList();
    public boolean isGroupedByTag;
    public final ArrayList<String> tagNames = new ArrayList<>();
    public final ArrayList<Integer> tagIndexes = new ArrayList<>();
    public final HashMap<String, ArrayList<ColorOption>> optionsByTag = new HashMap<>();
    public final ArrayList pageKeys = tagNames;
    public final HashMap pageOptions = optionsByTag;
    public final HashSet pageAdapters = new HashSet();
    public WallpaperPageAdapter activePageAdapter;
    public WallpaperPageAdapter currentSection;
    public boolean groupedPages;
    public boolean mergedPages;
    public boolean singlePage;
    public boolean applyToAllIcons;
    public long lastLoadTime;
    public Optional[] selectedPositions = {Optional.empty(), Optional.empty()};
    public View sectionView;
    public View colorView;
    /**
     * The section's view as the hubs name it: colorSource is null while no view is shown
     * (app.animation.ResultDispatcher posts nothing then); rootView gives the context,
     * contentView runs what is posted.
     */
    public View colorSource;
    public View rootView;
    public View contentView;
    public TextView titleView;
    public ViewPager2 pager;
    public int selectedPage;
    /** The wallpaper's colours (SwitchingObserver kind 0); the flags tell which colour sources have come. */
    public com.android.wallpaper.util.WallpaperColorWrap wallpaperColors;
    public boolean wallpaperColorsLoaded;
    /** The other colour source's colours (SwitchingTargetObserver kind 0). */
    public com.android.wallpaper.util.WallpaperColorWrap otherColors;
    public boolean otherColorsLoaded;

    public ColorCustomizationFragment(FragmentActivity activity, IconPackViewModel viewModel,
                                      IconPackStateLiveData liveData, LifecycleOwner lifecycleOwner,
                                      Bundle savedState) {
        this.activity = activity;
        this.context = activity;
        this.appContext = activity.getApplicationContext();
        this.viewModel = viewModel;
        this.loadingState = liveData;
        this.lifecycleOwner = lifecycleOwner;
        if (ColorCustomizationManager.sInstance == null) {
            Context app = activity.getApplicationContext();
            ColorCustomizationManager.sInstance = new ColorCustomizationManager(app,
                    new ColorOptionProvider(app, app.getPackageName()), app.getContentResolver());
        }
        this.manager = ColorCustomizationManager.sInstance;
        if (savedState != null) {
            selectedPage = savedState.getInt(KEY_SELECTED_PAGE, 0);
        }
    }

    @Override
    public View createView(Context context) {
        SectionView view = new SectionView(context, null);
        view.setOrientation(SectionView.VERTICAL);
        titleView = new TextView(context);
        titleView.setText(R.string.icon_color_section_title);
        view.addView(titleView);
        pager = new ViewPager2(context);
        // Pages fill the pager, so it gets a height of its own: two rows of tiles.
        view.addView(pager, new SectionView.LayoutParams(SectionView.LayoutParams.MATCH_PARENT,
                (int) (200 * context.getResources().getDisplayMetrics().density)));
        sectionView = view;
        colorView = view;
        colorSource = view;
        rootView = view;
        contentView = view;
        firstPageOptions.clear();
        secondPageOptions.clear();
        manager.provider.loadDefaultColorOptions();
        for (ColorOption option : manager.provider.getColorOptions()) {
            ("preset".equals(option.getSource()) ? secondPageOptions : firstPageOptions).add(option);
        }
        // Without wallpaper colours the presets make the one page.
        singlePage = firstPageOptions.isEmpty();
        if (singlePage) {
            firstPageOptions.addAll(secondPageOptions);
            secondPageOptions.clear();
        }
        pager.setAdapter(new ColorPagesAdapter(this));
        pager.setCurrentItem(selectedPage, false);
        // The colour goes on every icon, and themed icons, both through the
        // grid_control provider.
        SwitchMaterial allIcons = new SwitchMaterial(context);
        allIcons.setText(R.string.color_apply_all_icons);
        // It shows the stored choice (the entry's switch column), which SwitchCheckListener 0 writes.
        ThemeProviderHelper provider = (ThemeProviderHelper) ThemeSettings.getInstance(context).provider;
        if (provider != null && provider.secondary != null) {
            try (Cursor row = manager.contentResolver.query(
                    provider.buildContentUri("icon_color_apply_all_icons"), null, null, null, null)) {
                applyToAllIcons = row != null && row.moveToFirst() && row.getInt(1) == 1;
            }
        }
        allIcons.setChecked(applyToAllIcons);
        allIcons.setOnCheckedChangeListener(new SwitchCheckListener(this, 0));
        view.addView(allIcons);
        ThemeSettings themeSettings = ThemeSettings.getInstance(context);
        SwitchMaterial themed = new SwitchMaterial(context);
        themed.setText(R.string.themed_icons);
        themed.setChecked(themeSettings.isThemedIconPreviewEnabled());
        themed.setOnCheckedChangeListener((button, checked) -> {
            themedIconModel.getEnabledState().setValue(checked);
            ((ExecutorService) themeSettings.executor).submit(() -> {
                themeSettings.setThemedIconPreviewEnabled(checked);
                new ThemeTask(0, themeSettings, checked).run();
            });
        });
        view.addView(themed);
        return view;
    }

    /** New colours came in: the shown pages are drawn again. */
    public void refreshColors() {
        if (pager != null && pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (pager != null) {
            outState.putInt(KEY_SELECTED_PAGE, pager.getCurrentItem());
        }
    }

    @Override
    public void release() {
        colorSource = null;
        pageAdapters.clear();
        activePageAdapter = null;
    }

    /**
     * Shows one page of options in its container: a four-column grid, the indicator moved with the
     * pick. A pick makes the option the one chosen and previews it.
     */
    public static void bindPage(ColorCustomizationFragment ccf, RecyclerView container,
                                int selectedPage, int position, ArrayList options,
                                PageIndicator indicator) {
        WallpaperPageAdapter page = new WallpaperPageAdapter(container, options);
        page.selectedOptions = ccf.selectedOptions;
        container.setLayoutManager(new GridLayoutManager(container.getContext(), 4));
        page.setLoader(null);
        indicator.setPageCount((options.size() + 7) / 8);
        ccf.pageAdapters.add(page);
        if (position == selectedPage) {
            ccf.activePageAdapter = page;
        }
        PageChangeListener pageListener = new PageChangeListener();
        pageListener.pageIndex = position;
        pageListener.indicator = indicator;
        pageListener.owner = ccf;
        page.listeners.add((wallpaper.WallpaperPageSelectListener) option -> {
            // The indicator follows the picked option's grid page (on the page shown), and the
            // page remembers it.
            pageListener.onColorSelected(options.indexOf(option) / 8);
            pendingOption = (ColorOption) option;
            ccf.selectedOptions.clear();
            ccf.selectedOptions.add((ColorOption) option);
            ccf.colorOptions.clear();
            ccf.colorOptions.add(option);
            WallpaperPageAdapter previous = ccf.activePageAdapter;
            ccf.activePageAdapter = page;
            ccf.preview(page, previous);
        });
    }

    /** Previews the chosen options, at most once every 500 ms; a pick in between is dropped. */
    public void preview(WallpaperPageAdapter page, WallpaperPageAdapter previous) {
        if (SystemClock.elapsedRealtime() - lastLoadTime < 500) {
            return;
        }
        lastLoadTime = SystemClock.elapsedRealtime();
        pendingLoad = page;
        ColorCustomizationManager.sExecutor.submit(new ColorLoadTask(manager, 0, colorOptions,
                new ApplyCallback() {
                    @Override
                    public void onSuccess() {
                        page.adapter.notifyDataSetChanged();
                        if (previous != null && previous != page) {
                            previous.adapter.notifyDataSetChanged();
                        }
                        sectionView.announceForAccessibility(context.getString(R.string.color_changed));
                        pendingLoad = null;
                        pendingOption = null;
                    }

                    @Override
                    public void onError(Throwable error) {
                        pendingLoad = null;
                        pendingOption = null;
                    }
                }));
    }
}
