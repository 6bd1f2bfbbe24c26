/*
 * Dispatches a click to one of ten branches chosen by the integer type given at construction. Each
 * branch works on the target object cast to the class that branch expects. Types 0 to 8 each serve
 * one screen: returning the apps picked in the selection screen, opening the calculator from the
 * sidebar tools, closing three screens, toggling a theme's like, saving a corner style, showing or
 * hiding an image folder list, and leaving wallpaper preview. Any other type opens a color picker
 * dialog for a palette. No state is kept between clicks beyond the two final fields.
 */
package app.select.handlers;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.da.config.activity.AppRecommendActivity;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.plauncher.R;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.sidebar.BubbleTextView;
import com.welrovan.theme.ThemeStoreUtils;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.liveeffectlib.colorpicker.ColorPickerLayout;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerView;
import com.liveeffectlib.search.SearchActivity;
import com.liveeffectlib.ui.ColorPickerPalette;
import com.umeng.analytics.MobclickAgent;

import tools.SidebarHost;
import app.launcher.info.AppInfo;
import helper.AnalyticsHelper;
import r0.SelectorAnimListener;
import app.launcher.util.LauncherUtils;
import y7.ColorPickerConfirmListener;
import y7.ColorPickerItem;
import y7.ColorSwatchDrawable;

import java.util.ArrayList;

import rounded.corners.roundcorner.CornerStyleActivity;

// Shared click listener; the type picks which screen's handler runs for the target.
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Cast in onClick to the class that type selects, so a target of another class throws
     * ClassCastException on the first click rather than at construction.
     */
    public final Object target;
    /**
     * Values 0 to 8 pick a specific branch. Every other value, negatives included, falls to the
     * default branch, which needs a ColorPickerPalette target.
     */
    public final int type;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = target;
        switch (type) {
            case 0:
                SelectAppsActivity selectAppsActivity = (SelectAppsActivity) obj;
                // With confirmEnabled false the click is ignored and no result is sent back.
                if (selectAppsActivity.confirmEnabled) {
                    Intent intent = new Intent();
                    ArrayList arrayList = new ArrayList();
                    // Reads the static allApps list, not the target instance, and keeps the
                    // componentName of every entry flagged selected, in list order.
                    for (int i = 0; i < SelectAppsActivity.allApps.size(); i++) {
                        if (((AppInfo) SelectAppsActivity.allApps.get(i)).selected) {
                            arrayList.add(((AppInfo) SelectAppsActivity.allApps.get(i)).componentName);
                        }
                    }
                    // With minSelectCount 3 and two apps selected, the toast appears and the
                    // screen stays open. A minimum of 0 lets even an empty list through.
                    if (arrayList.size() < selectAppsActivity.minSelectCount) {
                        // 0 is the Toast.LENGTH_SHORT duration.
                        Toast.makeText(selectAppsActivity, "Please select at least " + selectAppsActivity.minSelectCount + " apps", 0).show();
                        return;
                    } else {
                        intent.putExtra("extra_selected", arrayList);
                        // -1 is Activity.RESULT_OK, and the caller finds the component names under
                        // "extra_selected".
                        selectAppsActivity.setResult(-1, intent);
                        selectAppsActivity.finish();
                        return;
                    }
                }
                return;
            case 1:
                SidebarHost sidebarHost = (SidebarHost) obj;
                // Two separate analytics events surround the calculator launch: one through
                // MobclickAgent, and one through AnalyticsHelper with "calc" as its value.
                MobclickAgent.onEvent(sidebarHost.context, "sidebar_click_tools");
                BubbleTextView.launchCalculator(sidebarHost.context);
                AnalyticsHelper.logEvent(sidebarHost.context, "new_click_sidebar_tools_bar_para", "calc");
                return;
            case 2:
                ((AppRecommendActivity) obj).finish();
                return;
            case 3:
                ((IconShapeSettingActivity) obj).finish();
                return;
            case 4:
                ThemeDownloadActivity themeDownloadActivity = (ThemeDownloadActivity) obj;
                String themeId = themeDownloadActivity.themeInfo.themeId;
                // likeNum is refreshed from ThemeStoreUtils, which is given themeInfo.likeCount
                // and the theme id. isLike comes from the stored like flag, so the toggle below
                // starts from the stored state rather than from fields left by an earlier click.
                themeDownloadActivity.likeNum = ThemeStoreUtils.getThemeLikeNum(themeDownloadActivity, themeDownloadActivity.themeInfo.likeCount, themeId);
                boolean themeIsLike = ThemeStoreUtils.getThemeIsLike(themeDownloadActivity, themeDownloadActivity.themeInfo.themeId);
                themeDownloadActivity.isLike = themeIsLike;
                // A liked theme turns unliked and its count drops by one; otherwise the count
                // rises by one. With likeNum 10 and the theme liked, the label, stored count and
                // likeCount all become 9, the icon shows ic_love and false is stored.
                if (themeIsLike) {
                    // Called while themeInfo.likeCount still holds its old value, since it is
                    // reassigned only further down.
                    ThemeStoreUtils.setLikeNumMin(themeDownloadActivity.themeInfo);
                    // The subtraction runs before the empty string is appended because both
                    // operators group left to right, so 10 shows "9".
                    themeDownloadActivity.likeNumText.setText(themeDownloadActivity.likeNum - 1 + "");
                    ThemeStoreUtils.setThemeLikeNum(themeDownloadActivity, themeDownloadActivity.likeNum - 1, themeDownloadActivity.themeInfo.themeId);
                    themeDownloadActivity.themeInfo.likeCount = themeDownloadActivity.likeNum - 1;
                    themeDownloadActivity.likeIcon.setImageResource(R.drawable.ic_love);
                    ThemeStoreUtils.setThemeIsLike(themeDownloadActivity, themeDownloadActivity.themeInfo.themeId, false);
                    themeDownloadActivity.themeInfo.isLiked = false;
                } else {
                    ThemeStoreUtils.setLikeNumAdd(themeDownloadActivity.themeInfo);
                    // Likewise likeNum + 1 is computed before the empty string is appended, so 10
                    // shows "11".
                    themeDownloadActivity.likeNumText.setText(themeDownloadActivity.likeNum + 1 + "");
                    ThemeStoreUtils.setThemeLikeNum(themeDownloadActivity, themeDownloadActivity.likeNum + 1, themeDownloadActivity.themeInfo.themeId);
                    themeDownloadActivity.themeInfo.likeCount = themeDownloadActivity.likeNum + 1;
                    themeDownloadActivity.likeIcon.setImageResource(R.drawable.ic_love_selected);
                    ThemeStoreUtils.setThemeIsLike(themeDownloadActivity, themeDownloadActivity.themeInfo.themeId, true);
                    themeDownloadActivity.themeInfo.isLiked = true;
                }
                // The icon animation plays after either branch.
                themeDownloadActivity.likeIcon.startAnimation(AnimationUtils.loadAnimation(themeDownloadActivity, R.anim.like_icon_anim));
                return;
            case 5:
                CornerStyleActivity cornerStyleActivity = (CornerStyleActivity) obj;
                // The adapter's appliedStyle is saved, applied to the preview, and then the screen
                // closes, in that order. commit writes the preference synchronously before finish
                // runs.
                int selectedStyle = cornerStyleActivity.styleAdapter.appliedStyle;
                PreferenceManager.getDefaultSharedPreferences(cornerStyleActivity).edit().putInt("pref_style_selected", selectedStyle).commit();
                cornerStyleActivity.cornerPreview.applyStyle(cornerStyleActivity.styleAdapter.appliedStyle);
                cornerStyleActivity.finish();
                return;
            case 6:
                ImageSelectorActivity imageSelectorActivity = (ImageSelectorActivity) obj;
                // Clicks before foldersLoaded is set do nothing.
                if (imageSelectorActivity.foldersLoaded) {
                    // A click while the list is open hides it; otherwise the overlay is shown and
                    // the list slides in.
                    if (imageSelectorActivity.folderListShown) {
                        imageSelectorActivity.hideFolderList();
                        return;
                    }
                    if (!imageSelectorActivity.folderListShown) {
                        imageSelectorActivity.folderOverlay.setVisibility(View.VISIBLE);
                        // Slide the folder list up from below its own height
                        ObjectAnimator animator = ObjectAnimator.ofFloat(imageSelectorActivity.folderList, "translationY", imageSelectorActivity.folderList.getHeight(), 0.0f).setDuration(300L);
                        animator.addListener(new SelectorAnimListener(imageSelectorActivity, 1));
                        animator.start();
                        // The flag flips as the 300 ms slide starts, not when it ends, so a second
                        // click during the slide takes the hide path.
                        imageSelectorActivity.folderListShown = true;
                        return;
                    }
                    return;
                }
                return;
            case 7:
                ((SearchActivity) obj).finish();
                return;
            case 8:
                WallpaperPickerActivity wallpaperPickerActivity = (WallpaperPickerActivity) obj;
                // Only in preview mode does a click act. It hides the preview panel, bar and
                // buttons, scrolls back to the top, drops the strip's first child, and shows the
                // list and action bar again.
                if (wallpaperPickerActivity.previewMode) {
                    wallpaperPickerActivity.previewPanel.setVisibility(View.GONE);
                    wallpaperPickerActivity.previewActionBar.setVisibility(View.GONE);
                    wallpaperPickerActivity.scrollView.scrollTo(0, 0);
                    // Runs once per preview, since previewMode is cleared below and a later click
                    // returns at once.
                    wallpaperPickerActivity.wallpaperStrip.removeViewAt(0);
                    wallpaperPickerActivity.wallpaperList.setVisibility(View.VISIBLE);
                    wallpaperPickerActivity.actionBar.setVisibility(View.VISIBLE);
                    wallpaperPickerActivity.applyButton.setVisibility(View.GONE);
                    wallpaperPickerActivity.cancelButton.setVisibility(View.GONE);
                    wallpaperPickerActivity.previewMode = false;
                    return;
                }
                return;
            default:
                // The default branch builds the advanced color picker for the palette's
                // colorPicker item, inflating the layout with no parent.
                ColorPickerItem colorPickerItem = ((ColorPickerPalette) obj).colorPicker;
                ColorPickerLayout colorPickerLayout = (ColorPickerLayout) ((LayoutInflater) colorPickerItem.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.advanced_colorpicker_layout, null);
                boolean alphaEnabled = colorPickerItem.alphaEnabled;
                ColorPickerView colorPickerView = colorPickerLayout.colorPickerView;
                // Only a change in the alpha flag clears the three cached rectangles and requests
                // a new layout. An unchanged flag keeps them.
                if (colorPickerView.alphaSliderEnabled != alphaEnabled) {
                    colorPickerView.alphaSliderEnabled = alphaEnabled;
                    colorPickerView.satValRect = null;
                    colorPickerView.hueRect = null;
                    colorPickerView.alphaRect = null;
                    colorPickerView.requestLayout();
                }
                // The hex field limit is 9 characters with the alpha slider and 7 without, room
                // for "#" plus eight or six hex digits. setHexColor then shows the view's current
                // color, which the branches below set again.
                if (colorPickerLayout.hexInputEnabled) {
                    if (colorPickerLayout.colorPickerView.alphaSliderEnabled) {
                        colorPickerLayout.hexInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(9) });
                    } else {
                        colorPickerLayout.hexInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(7) });
                    }
                    colorPickerLayout.setHexColor(colorPickerLayout.colorPickerView.getColor());
                }
                // With alpha enabled, the item's color is used unchanged for the view, the swatch
                // and the hex text.
                if (colorPickerItem.alphaEnabled) {
                    colorPickerLayout.color = colorPickerItem.color;
                    ColorPickerView colorPickerView2 = colorPickerLayout.colorPickerView;
                    // A null view or swatch is skipped, while the hex text is set in either case.
                    if (colorPickerView2 != null) {
                        colorPickerView2.setColor(colorPickerLayout.color, false);
                    }
                    ColorSwatchDrawable colorSwatchDrawable = colorPickerLayout.swatchDrawable;
                    if (colorSwatchDrawable != null) {
                        colorSwatchDrawable.color = colorPickerLayout.color;
                        colorSwatchDrawable.paint.setColor(colorPickerLayout.color);
                        colorSwatchDrawable.invalidateSelf();
                    }
                    colorPickerLayout.setHexColor(colorPickerLayout.color);
                } else {
                    // Drop any alpha digits and force an opaque color
                    String hexString = Integer.toHexString(colorPickerItem.color);
                    // Keeps the last six hex digits. 0x80123456 gives "80123456", cut to "123456".
                    // A seven-digit string loses its first digit. Shorter strings are left-padded
                    // with zeros, so 0x1234 gives "001234".
                    String rgbHex = hexString.length() == 7 ? hexString.substring(1) : hexString.length() == 8 ? hexString.substring(2) : ("000000" + hexString).substring(hexString.length());
                    // The "ff" prefix makes the parsed color fully opaque, as in "#ff123456".
                    colorPickerLayout.color = Color.parseColor("#ff" + rgbHex);
                    ColorPickerView colorPickerView3 = colorPickerLayout.colorPickerView;
                    if (colorPickerView3 != null) {
                        colorPickerView3.setColor(colorPickerLayout.color, false);
                    }
                    ColorSwatchDrawable colorSwatchDrawable2 = colorPickerLayout.swatchDrawable;
                    if (colorSwatchDrawable2 != null) {
                        colorSwatchDrawable2.color = colorPickerLayout.color;
                        colorSwatchDrawable2.paint.setColor(colorPickerLayout.color);
                        colorSwatchDrawable2.invalidateSelf();
                    }
                    colorPickerLayout.setHexColor(colorPickerLayout.color);
                }
                // The dialog theme comes from LauncherUtils.getDialogTheme for the item's
                // activity.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(colorPickerItem.getActivity(), LauncherUtils.getDialogTheme(colorPickerItem.getActivity()));
                colorPickerItem.getResources().getColor(R.color.theme_primary_color);
                // Done hands the item and layout to ColorPickerConfirmListener. Cancel has no
                // listener, so it only dismisses the dialog.
                builder.setView(colorPickerLayout).setPositiveButton(R.string.done, new ColorPickerConfirmListener(colorPickerItem, colorPickerLayout)).setNegativeButton(R.string.cancel, null).show();
                return;
        }
    }
}
