/*
 * Builds the icon customization screen: onCreateView inflates a collapsing-toolbar layout and
 * creates customization sections chosen by boolean resources. It keeps only the sections whose
 * isAvailable passes, adds each section's view to a container and mounts the header section's view
 * inside the collapsing toolbar. Typed fields keep a handle on each kind of section, so
 * applySettings can push the user's selections to stores, preferences and content providers with
 * preview mode switched off. applyWallpaper opens SetWallpaperDialog when a wallpaper is selected
 * and otherwise falls through to applySettings. Scroll position and section state survive view
 * recreation through savedState, which onDestroyView fills and the next onCreateView consumes
 * once.
 */
package app.iconcustom;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import app.animation.ActionDispatcher;
import app.animation.ActionHandler;
import app.animation.MultiRoleHandler;
import app.callbacks.CallbackAdapter;
import app.customize.ActionClickListener;
import app.gif.ImageHelper;
import app.launcher.util.LauncherUtils;
import app.prefs.PrefsManager;
import app.support.DisplayUtils;
import app.wallpaper.parallax.EglWallpaperWorker;
import recent.apps.PurchaseState;

import app.check.WallpaperCheckCallback;
import decor.IconDecorManager;
import grid.GridController;
import grid.GridSection;
import iconpack.IconPackDataLoader;
import iconpack.IconPackSectionController;
import iconpack.IconPackV2SectionController;
import mask.MaskSection;
import mask.MaskStore;
import section.HeaderSection;
import picker.HostActivity;
import section.IconPackStateLiveData;
import section.IconPackViewModel;
import picker.IconViewModel;
import section.WallpaperInfoHolder;
import registry.AppRegistry;
import settings.ContextHolder;
import shape.ShapeSection;
import shape.ShapeStore;
import stroke.StrokeSection;
import stroke.StrokeStore;
import strokeprefs.PrefsHolder;
import strokeprefs.StrokePrefsFactory;
import camera.OrthographicCameraTransition;
import uri.IconStrokeUriProvider;
import toast.ToastUtil;
import colors.ColorRanking;

import com.android.billingclient.api.h0_2;
import com.android.customization.model.color.ColorCustomizationFragment;
import com.android.customization.model.color.ColorCustomizationManager;
import com.android.customization.model.color.ColorLoadTask;
import com.android.customization.model.color.ColorOptionProvider;
import com.android.customization.model.decorator.IconMarkBean;
import com.android.customization.model.iconpack.IconPack2Option;
import com.android.customization.model.stroke.IconStrokeOption;
import com.android.wallpaper.picker.WallpaperRecommendSectionView;
import com.android.wallpaper.picker.WallpaperRecommendSimpleSectionView;
import com.android.wallpaper.picker.WallpaperSectionView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrovan.plauncher.R;
import com.lib.request.Request;

import java.util.Optional;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class IconCustomizationFragment extends BaseCustomizationFragment {

    /**
     * Filled in onCreateView when a color section is built and available; applySettings submits
     * its colorOptions only when iconPackWidget is null.
     */
    public ColorCustomizationFragment colorModel;
    public IconPackSectionController iconPackWidget;
    public IconPackV2SectionController iconPackList;
    public HeaderSection appBarListener;
    public WallpaperInfoHolder wallpaperSection;
    public ShapeSection cornerSection;
    public MaskSection maskSection;
    public StrokeSection strokeSection;
    public NestedScrollView scrollContainer;
    /**
     * State captured by onDestroyView; onCreateView prefers it over the framework bundle and then
     * clears it, and onSaveInstanceState copies it over its own entries.
     */
    public Bundle savedState;
    public boolean hasPendingState;
    public WallpaperRecommendSimpleSectionView recommendSimpleSectionView;
    public WallpaperRecommendSectionView recommendSectionView;
    /**
     * Sections currently shown, in container order; they are released and cleared before each
     * rebuild and in onDestroyView, so no section outlives the view it created.
     */
    public final ArrayList<CustomizationSection> sections = new ArrayList<>();
    public WallpaperSectionView wallpaperSectionView = null;

    /**
     * type and listener are assigned after show; show commits the fragment transaction
     * asynchronously, so onCreateView, which reads type, runs after these assignments.
     */
    public static void showIconEditSheet(FragmentManager manager, int type,
                                         IconDecorationListener callback) {
        IconDecLocationSheet fragment = new IconDecLocationSheet();
        fragment.type = 0;
        fragment.show(manager, "IconEditBottomSheet");
        fragment.type = type;
        fragment.listener = callback;
    }


    /**
     * Bundle key shared by onDestroyView, onSaveInstanceState and the post-layout scroll restore
     * in onCreateView.
     */
    private static final String KEY_SCROLL_POSITION = "SCROLL_POSITION_Y";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.collapsing_toolbar_container_layout, container,
                false);
        // The picker layout is inflated into content_frame after its existing children are
        // removed, so a repeated inflate never stacks two copies.
        ViewGroup fragmentContainer = (ViewGroup) rootView.findViewById(R.id.content_frame);
        if (fragmentContainer != null) {
            fragmentContainer.removeAllViews();
        }

        LayoutInflater.from(rootView.getContext())
                .inflate(R.layout.fragment_customization_picker,
                        fragmentContainer);

        // Toolbar background and status bar are made transparent so the header preview in the
        // collapsing toolbar shows behind them.
        mToolbar = (Toolbar) rootView.findViewById(R.id.action_bar);
        mToolbarTitle = mToolbar.findViewById(R.id.custom_toolbar_title);
        mToolbar.setBackgroundResource(android.R.color.transparent);
        getActivity().getWindow().setStatusBarColor(
                getActivity().getResources().getColor(android.R.color.transparent));
        // Title comes from the ToolbarFragment.title argument and falls back to
        // customize_icon_title when the argument or the whole bundle is missing.
        CharSequence title = getArguments() != null ? getArguments().getCharSequence("ToolbarFragment.title",
                getString(R.string.customize_icon_title)) :
                getString(R.string.customize_icon_title);

        // When a custom title view exists, the toolbar's own title is cleared so the text appears
        // only once.
        if (!TextUtils.isEmpty(title) && mToolbar != null) {
            if (mToolbarTitle != null) {
                mToolbar.setTitle(null);
                mToolbarTitle.setText(title);
            } else {
                mToolbar.setTitle(title);
            }
            if (getActivity() != null) {
                getActivity().setTitle(TextUtils.isEmpty(null) ?
                        title : null);
            }
        }
        // The apply item is shown through an action view, so it gets a click listener of its own
        // besides the toolbar's menu listener.
        mToolbar.inflateMenu(R.menu.theme_wallpaper_apply_menu);
        mToolbar.setOnMenuItemClickListener(this);
        View.OnClickListener onClick = new com.welrovan.sidebar.SidebarClickListener(this, 11);
        mToolbar.getMenu()
                .findItem(R.id.action_apply_theme)
                .getActionView()
                .setOnClickListener(onClick);
        ViewGroup sectionsContainer = (ViewGroup) rootView.findViewById(R.id.section_container);
        sectionsContainer.setOnApplyWindowInsetsListener(new SectionInsetsListener(0));
        scrollContainer = (NestedScrollView) rootView.findViewById(R.id.scroll_container);
        // Card style adds dividers between sections and, if content_frame is a CardView, gives it
        // a fixed opaque background color.
        boolean isCard = getActivity().getResources().getBoolean(R.bool.theme_icon_card_style);
        if (isCard) {
            Drawable divider = ResourcesCompat.getDrawable(
                    getResources(),
                    R.drawable.section_card_divider,
                    null);
            ((LinearLayout) sectionsContainer).setDividerDrawable(divider);
            View contentFrame = rootView.findViewById(R.id.content_frame);
            if (contentFrame instanceof CardView) {
                ((CardView) contentFrame).setCardBackgroundColor(0xFFF3F3FE);
            }
        }

        // A state saved in onDestroyView takes precedence over the framework's one
        final Bundle restoreState;
        if (savedState != null) {
            restoreState = savedState;
            // Cleared so the captured state is applied once only, not again on a later rebuild.
            savedState = null;
        } else {
            restoreState = savedInstanceState;
        }
        // content_frame is hidden while sections are built and faded in afterwards; its presence
        // also turns off per-section thumbnail animation.
        View div = rootView.findViewById(R.id.content_frame);
        if (div != null) {
            div.setVisibility(View.INVISIBLE);
        }
        // Releases sections left from an earlier build, so the list holds only the sections made
        // below.
        sections.forEach(CustomizationSection::release);
        sections.clear();

        // ViewModels are scoped to the activity, so all sections built here share one instance of
        // each with other fragments of that activity.
        IconPackViewModel packViewModel = new ViewModelProvider(getActivity())
                .get(IconPackViewModel.class);

        IconPackStateLiveData liveData = new ViewModelProvider(getActivity())
                .get(IconPackStateLiveData.class);

        IconViewModel iconViewModel = new ViewModelProvider(getActivity())
                .get(IconViewModel.class);


        // The registry's shared animation provider is created only on first need.
        AppRegistry registry = LauncherUtils.getCache();
        if (registry.animationProvider == null) {
            registry.animationProvider = new OrthographicCameraTransition(2);
        }
        FragmentActivity activity = getActivity();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        HostActivity hostActivity = (HostActivity) getActivity();
        List<CustomizationSection> list = new ArrayList<>();
        // The header section is always built; the wallpaper holder exists only when
        // wallpaper_recommend_section_enable is true, and otherwise null is passed on to the
        // icon-pack controller.
        HeaderSection headerSection = new HeaderSection(activity, lifecycleOwner, packViewModel, liveData);
        list.add(headerSection);
        WallpaperInfoHolder wallpaperInfoHolder;
        if (activity.getResources().getBoolean(R.bool.wallpaper_recommend_section_enable)) {
            wallpaperInfoHolder = new WallpaperInfoHolder(activity, lifecycleOwner, packViewModel, liveData,
                    headerSection);
            list.add(wallpaperInfoHolder);
        } else {
            wallpaperInfoHolder = null;
        }
        // Return value is discarded.
        IconDecorManager.getInstance(activity);
        // Boolean resources decide the sections: icon_pack_3d_shadow_section adds the V2 pack
        // list, and icon_pack_adapter chooses between the pack controller and the color and stroke
        // sections, plus mask, shape and grid when icon_back_dec_mask_enable is set.
        if (activity.getResources().getBoolean(R.bool.icon_pack_3d_shadow_section)) {
            list.add(new IconPackV2SectionController(ShapeStore.getInstance(activity), packViewModel, liveData));
        }
        if (activity.getResources().getBoolean(R.bool.icon_pack_adapter)) {
            IconPackSectionController iconPackController = new IconPackSectionController(activity,
                    lifecycleOwner, liveData, wallpaperInfoHolder);
            // For one specific host package the icon-pack section is inserted at index 0, ahead of
            // the header.
            if (activity.getPackageName().equals("com.t.launcher.cool")) {
                list.add(0, iconPackController);
            } else {
                list.add(iconPackController);
            }
        } else {
            list.add(new ColorCustomizationFragment(activity, packViewModel, liveData, lifecycleOwner,
                    restoreState));
            StrokeStore strokeStore = StrokeStore.getInstance(activity);
            list.add(new StrokeSection(strokeStore, liveData));
            if (activity.getResources().getBoolean(R.bool.icon_back_dec_mask_enable)) {
                MaskStore maskStore = MaskStore.getInstance(activity);
                // Mask and shape sections are set up by direct field assignment; both start with
                // empty option and selection lists, and applySettings later reads their
                // selectedOptions.
                MaskSection mask = new MaskSection();
                mask.options = new ArrayList<>();
                mask.selectedOptions = new ArrayList<>();
                mask.store = maskStore;
                mask.activity = activity;
                mask.appContext = activity.getApplicationContext();
                mask.state = liveData;
                mask.iconViewModel = iconViewModel;
                mask.lifecycleOwner = lifecycleOwner;
                mask.callback = new CallbackAdapter(mask, 13);
                list.add(mask);
                ShapeStore shapeStore = ShapeStore.getInstance(activity);
                ShapeSection shape = new ShapeSection();
                shape.options = new ArrayList<>();
                shape.selectedOptions = new ArrayList<>();
                shape.displayRows = 2;
                shape.store = shapeStore;
                shape.activity = activity;
                shape.appContext = activity.getApplicationContext();
                shape.state = liveData;
                shape.iconViewModel = iconViewModel;
                shape.lifecycleOwner = lifecycleOwner;
                // Replaces the displayRows of 2 set above with the color_shape_display_rows
                // resource.
                shape.displayRows = activity.getResources().getInteger(R.integer.color_shape_display_rows);
                shape.callback = new CallbackAdapter(shape, 16);
                list.add(shape);
                ShapeStore gridShapeStore = ShapeStore.getInstance(activity);
                // GridController is a lazily created process-wide singleton, so later builds reuse
                // the first instance.
                if (GridController.sInstance == null) {
                    Context applicationContext = activity.getApplicationContext();
                    applicationContext.getString(R.string.grid_control_metadata_name);
                    h0_2 gridClient = new h0_2(applicationContext);
                    GridController.sInstance = new GridController(gridClient);
                }
                GridController gridController = GridController.sInstance;
                list.add(new GridSection(activity, gridShapeStore, gridController, liveData));
            }
        }

        // isAvailable is checked per context, and sections failing it are dropped before any view
        // is created or typed field assigned.
        sections.addAll(list.stream().filter(section -> section.isAvailable(getContext())).collect(Collectors.toList()));

        // Icon mark data is requested from AppRegistry.iconMarkUrl, parsed as IconMarkBean and
        // handed to a callback that holds iconViewModel.
        TypeToken token = TypeToken.get(IconMarkBean.class);
        Context context = getContext();
        String iconMarkUrl = AppRegistry.iconMarkUrl;
        IconMarkCallback iconMarkCallback = new IconMarkCallback(iconViewModel);
        Type type = token.getType();
        Request.Companion.requestData(context, iconMarkUrl, "themed_icon", "themed_icon", iconMarkCallback, type);

        // Typed fields point at the matching section; a section whose createView returns null
        // still gets its field set and stays in sections, but adds no view.
        sections.forEach(section -> {
            if (section instanceof HeaderSection) {
                appBarListener = (HeaderSection) section;
            }
            if (section instanceof WallpaperInfoHolder) {
                wallpaperSection = (WallpaperInfoHolder) section;
            }
            if (section instanceof IconPackSectionController) {
                iconPackWidget = (IconPackSectionController) section;
            }
            if (section instanceof IconPackV2SectionController) {
                iconPackList = (IconPackV2SectionController) section;
            }
            if (section instanceof ColorCustomizationFragment) {
                colorModel = (ColorCustomizationFragment) section;
            }
            if (section instanceof StrokeSection) {
                strokeSection = (StrokeSection) section;
            }
            if (section instanceof ShapeSection) {
                cornerSection = (ShapeSection) section;
            }
            if (section instanceof MaskSection) {
                maskSection = (MaskSection) section;
            }
            View sectionView = section.createView(getContext());
            if (sectionView == null) {
                return;
            }
            sectionView.setTag(section);
            // Thumbnails animate only when there is no content frame; when the frame exists, the
            // whole frame fades in instead.
            section.setShouldAnimateThumbnails(div == null);
            sectionsContainer.addView(sectionView);
        });
        if (div != null) {
            // The content frame, hidden while the sections were built, fades in with them.
            div.setAlpha(0f);
            div.setVisibility(View.VISIBLE);
            div.animate().alpha(1f).start();
        }

        // Posted so the scroll runs after the new sections are laid out; before layout the content
        // has no height to scroll into.
        scrollContainer.post(new Runnable() {
            public void run() {
                if (restoreState != null) {
                    scrollContainer.setScrollY(restoreState.getInt(KEY_SCROLL_POSITION));
                }
            }
        });


        // App bar height is previewScale times the padded width times the screen aspect ratio,
        // plus 64dp. For example, a 1080px-wide screen with 48px padding gives width 1032, so the
        // scrim trigger below becomes 516px.
        Point s = ActionHandler.getInstance().getScreenSize(
                requireActivity().getWindowManager().getDefaultDisplay());
        float aspectRatio =
                ActionHandler.getInstance().getScreenAspectRatio(getContext());
        float widthPadding = getResources().getDimension(R.dimen.wallpaper_section_horizontal_padding);
        // The int cast truncates the padded width to whole pixels before it is used as a float.
        float width = (int) (s.x - widthPadding);

        int appBarHeight = (int) (WallpaperSectionView.previewScale * width * aspectRatio
                + DisplayUtils.dpToPx(64.0f, getResources().getDisplayMetrics()));
        CollapsingToolbarLayout collapsing = rootView.findViewById(R.id.collapsing_toolbar);
        ViewGroup.LayoutParams params = collapsing.getLayoutParams();
        params.height = appBarHeight;
        if (appBarListener != null) {
            // The header's preview fills the collapsing toolbar, behind the toolbar.
            collapsing.addView(appBarListener.view, 0);
        }
        // The scrim appears once the visible collapsing height falls below half the preview width.
        collapsing.setScrimVisibleHeightTrigger((int) (width * 0.5f));

        // Without an action bar, the 64dp term is subtracted again, leaving only the preview
        // height; the toolbar is hidden and the apply_wallpaper button takes over the apply
        // action.
        if (getContext().getResources().getBoolean(R.bool.theme_icon_color_no_actionbar)) {
            int defHeight = DisplayUtils.dpToPx(64.0f, getResources().getDisplayMetrics());
            params.height = appBarHeight - defHeight;

            View toolBarBg = rootView.findViewById(R.id.action_bar);
            if (toolBarBg != null) {
                toolBarBg.setVisibility(View.GONE);
            }

            collapsing.setOnApplyWindowInsetsListener(new RoundedHandler());

            View menuContainer = rootView.findViewById(R.id.menu_container);
            if (menuContainer != null) {
                menuContainer.setOnApplyWindowInsetsListener(new DirtyWallpaperErrorHandler(this));
            }
            View apply = rootView.findViewById(R.id.apply_wallpaper);
            if (apply != null) {
                apply.setVisibility(View.VISIBLE);
                apply.setOnClickListener(new ActionClickListener(this, 9));
            }

            // Result is discarded.
            rootView.findViewById(R.id.export);
        }
        AppBarLayout appBarLayout = rootView.findViewById(R.id.app_bar);
        // The header section receives app bar offset changes as the toolbar collapses and expands.
        appBarLayout.addOnOffsetChangedListener(appBarListener);

        // The screen starts with the app bar collapsed, without animation.
        appBarLayout.setExpanded(false, false);
        return rootView;
    }

    /**
     * Captures scroll position and each section's state into a new savedState bundle before the
     * sections are released, so a later onCreateView on this instance can restore them even
     * without a framework bundle.
     */
    @Override
    public final void onDestroyView() {
        Bundle bundle = new Bundle();
        savedState = bundle;
        if (scrollContainer != null) {
            bundle.putInt(KEY_SCROLL_POSITION, scrollContainer.getScrollY());
        }
        sections.forEach(section -> section.onSaveInstanceState(bundle));
        sections.forEach(CustomizationSection::release);
        sections.clear();
        super.onDestroyView();
    }

    /**
     * putAll runs last, so savedState overrides equal keys; after onDestroyView the sections list
     * is empty and savedState supplies every value.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (scrollContainer != null) {
            outState.putInt(KEY_SCROLL_POSITION, scrollContainer.getScrollY());
        }
        sections.forEach(section -> section.onSaveInstanceState(outState));
        if (savedState != null) {
            outState.putAll(savedState);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Sections resolve arguments only when the activity was started with the settings
     * fragment-args extra.
     */
    @Override
    public final void applyFragmentArgs() {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            if (intent.hasExtra(":settings:fragment_args_key")) {
                sections.forEach(CustomizationSection::resolveArguments);
            }
        }
    }

    /**
     * Commits current selections with isPreview cleared on each store, in this order: shape and
     * mask, stroke JSON, V2 icon pack, stroke options, then the icon pack or else the color
     * options. Returns early without a context.
     */
    public final void applySettings() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Requires the mask flag and both sections, because shape and mask are applied as a pair.
        if (context.getResources().getBoolean(R.bool.icon_back_dec_mask_enable) && cornerSection != null && maskSection != null) {
            ShapeStore shapeStore = ShapeStore.getInstance(context);
            shapeStore.isPreview = false;
            int key1 = 22;
            shapeStore.apply(cornerSection.selectedOptions, new ImageHelper(key1));
            MaskStore maskStore = MaskStore.getInstance(context);
            maskStore.isPreview = false;
            int key2 = 17;
            maskStore.apply(maskSection.selectedOptions, new WallpaperCheckCallback(key2));
        }

        // The stroke option is written as JSON to the content provider behind the holder's URI;
        // since isPreview was just cleared, the key resolves to icon_stroke_name, not the preview
        // key.
        if (strokeSection != null) {
            StrokePrefsFactory strokePrefsFactory = StrokePrefsFactory.getInstance(context);
            strokePrefsFactory.isPreview = false;
            IconStrokeOption option = strokeSection.strokeOption;
            String json = new Gson().toJson(option);
            boolean preview = strokePrefsFactory.isPreview;
            PrefsHolder holder = strokePrefsFactory.holder;
            ContentValues values = new ContentValues();
            values.put("name", json);
            ContentResolver contentResolver = ((Context) holder.first).getContentResolver();
            String key = preview ? "icon_stroke_name_preview" : "icon_stroke_name";
            contentResolver.update(((IconStrokeUriProvider) holder.second).getUri(key), values, null, null);
        }
        if (iconPackList != null) {
            // Only the first selection counts; the preview preference is emptied so the chosen
            // pack replaces any preview.
            if (!iconPackList.selectedOptions.isEmpty()) {
                IconPack2Option iconPackOption = (IconPack2Option) iconPackList.selectedOptions.get(0);
                String packKey = iconPackOption.name;
                if (TextUtils.equals(packKey, "Default")) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putString("theme_icon_pack_preview", "")
                            .putString("theme_icon_pack", packKey).apply();
                } else {
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putString("theme_icon_pack_preview", "")
                            .putString("theme_icon_pack", packKey)
                            .apply();
                }
                // The broadcast is limited to this app's package and carries the pack name under
                // extra_icon_pack.
                Intent intent = new Intent("apply_icon_pack");
                intent.setPackage(context.getPackageName());
                intent.putExtra("extra_icon_pack", packKey);
                context.sendBroadcast(intent);
                ToastUtil.makeText(context, 0, "Apply success").show();
            }
        }


        Context activity = getActivity();
        // The manager singleton is built lazily from the application context; its executor later
        // runs the color load task.
        if (ColorCustomizationManager.sInstance == null) {
            Context applicationContext = activity.getApplicationContext();
            ColorCustomizationManager.sInstance = new ColorCustomizationManager(applicationContext,
                    new ColorOptionProvider(applicationContext, applicationContext.getPackageName()),
                    applicationContext.getContentResolver());
        }
        ColorCustomizationManager instance = ColorCustomizationManager.sInstance;
        instance.isPreview = false;
        if (strokeSection != null) {
            StrokeStore strokeStore = StrokeStore.getInstance(context);
            strokeStore.isPreview = false;
            int key3 = 21;
            strokeStore.apply(strokeSection.strokeOptions, new OrthographicCameraTransition(key3));
        }
        // The icon pack and color paths exclude each other: color options are applied only when
        // there is no icon pack section.
        if (iconPackWidget != null) {
            IconPackDataLoader iconPackDataLoader = IconPackDataLoader.getInstance(context);
            iconPackDataLoader.isPreview = false;
            iconPackDataLoader.apply(iconPackWidget.selectedOption, new MultiRoleHandler(this, 15));
        } else if (colorModel != null) {
            ArrayList colorOptions = colorModel.colorOptions;
            ActionDispatcher dispatcher = new ActionDispatcher(this, 22);
            // The task is submitted to the manager's executor rather than run inline.
            ColorLoadTask task = new ColorLoadTask(instance, 0, colorOptions, dispatcher);
            ColorCustomizationManager.sExecutor.submit(task);
        }
    }

    /**
     * With a selected wallpaper this shows SetWallpaperDialog and returns without calling
     * applySettings; otherwise applySettings runs directly.
     */
    public final void applyWallpaper() {
        if (wallpaperSection != null && wallpaperSection.selectedWallpaper != null) {
            AppRegistry cache = LauncherUtils.getCache();
            Context hostContext = getActivity();
            PrefsManager preferencesComponent;
            // PrefsManager is created once under the registry's lock, so concurrent callers share
            // one instance.
            synchronized (cache) {
                if (cache.prefsManager == null) {
                    Context applicationContext = hostContext.getApplicationContext();
                    cache.prefsManager = new PrefsManager(applicationContext);
                }
                preferencesComponent = cache.prefsManager;
            }
            ContextHolder contextHolder = cache.get(getActivity());
            EglWallpaperWorker worker = new EglWallpaperWorker();
            worker.target = Optional.empty();
            worker.eglDisplay = preferencesComponent;
            worker.eglContext = contextHolder;
            Activity activity = this.requireActivity();
            FragmentManager fragmentManager = this.getParentFragmentManager();
            PrefsHolder newsFeedContract = new PrefsHolder();
            newsFeedContract.second = this;
            newsFeedContract.first = worker;
            // target was emptied just above, so this branch always runs: the current requested
            // orientation is saved and the activity is locked with SCREEN_ORIENTATION_LOCKED (14)
            // while the dialog is open.
            if (!((Optional) worker.target).isPresent()) {
                worker.target = Optional.of(activity.getRequestedOrientation());
                activity.setRequestedOrientation(14);
            }
            PurchaseState closeDialogCallback = new PurchaseState(worker, newsFeedContract,
                    activity);
            AppRegistry cache2 = LauncherUtils.getCache();
            if (cache2.wallpaperStatusChecker == null) {
                WallpaperCheckCallback statusChecker = new WallpaperCheckCallback(16);
                cache2.wallpaperStatusChecker = statusChecker;
            }
            // The home button is hidden when a live wallpaper is set, or when no system wallpaper
            // file is returned; it shows only with no live wallpaper and a system file present.
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
            boolean liveWallpaperSet = wallpaperManager.getWallpaperInfo() != null;
            boolean systemWallpaperSet = true;
            if (!liveWallpaperSet) {
                ColorRanking cachingStatusChecker2 = LauncherUtils.getCache().getColorRanking(activity);
                ParcelFileDescriptor systemDescriptor = cachingStatusChecker2.getWallpaperFile(/* FLAG_SYSTEM */ 1);
                boolean systemDescriptorAvailable = (systemDescriptor != null);
                // The descriptor is only probed for existence and closed at once; a close failure
                // is logged, not thrown.
                if (systemDescriptor != null) {
                    try {
                        systemDescriptor.close();
                    } catch (IOException ex) {
                        Log.e("DefaultWallpaperStatusChecker", "Unable to close system wallpaper ParcelFileDescriptor", ex);
                    }
                }
                if (systemDescriptorAvailable) {
                    systemWallpaperSet = false;
                }
            } else {
                systemWallpaperSet = false;
            }

            SetWallpaperDialog buttonStatusChecker = new SetWallpaperDialog();
            int messageId = R.string.set_wallpaper_dialog_message;
            buttonStatusChecker.messageRes = messageId;
            buttonStatusChecker.callback = closeDialogCallback;
            // At this point the buttons do not exist yet, so this call changes nothing;
            // onCreateDialog calls it again and applies homeVisible.
            if (liveWallpaperSet || systemWallpaperSet) {
                buttonStatusChecker.homeVisible = false;
                buttonStatusChecker.updateButtonVisibility();
            }
            buttonStatusChecker.show(fragmentManager, "set_wallpaper_dialog");
            return;
        }

        applySettings();
    }
}
