/*
 * A single click listener that branches on an action code fixed at construction. Each branch casts
 * target to the type that branch expects, so a code paired with the wrong target fails only when
 * clicked. Branches open system or store screens, animate a floating menu open, show sheets, save
 * preferences and log analytics events, or leave wallpaper preview mode.
 */
package com.welrovan.sidebar;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.da.config.activity.AppRecommendActivity;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.midelor.freestyle.FreeStyleSelectStyleActivity;
import com.liveeffectlib.edit.EditActivity;
import com.material.widget.FloatingActionMenu;
import com.p.ad.billing.PrimeActivity;
import com.p.ad.billing.UpgradePrimeDialogActivity;
import com.p.launcher.util.OsUtil;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.WidgetWeatherActivity;

import helper.AnalyticsHelper;
import anim.AnimatorProxy;
import app.animation.TaskRunnable;
import animcompat.ValueAnimatorCompat;
import app.dialog.AddItemSheet;
import fab.FloatingMenuState;
import app.iconcustom.IconCustomizationFragment;
import app.prefs.PrefsManager;
import tools.SidebarHost;
import app.support.DisplayUtils;
import widgetview.DropWidgetView;

import java.util.HashSet;
import java.util.Set;

public final class SidebarClickListener implements View.OnClickListener {
   /**
    * Codes 0 to 12 have their own branch, and any other value takes the wallpaper-picker branch.
    */
   public final int actionType;
   /**
    * Must match the type the chosen branch casts to, since no check happens before the cast.
    */
   public final Object target;

   public SidebarClickListener(Object target, int action) {
      this.actionType = action;
      this.target = target;
   }

   @Override
   public void onClick(View v) {
      switch(this.actionType) {
      case 0:
         Intent power = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
         // Start failures are swallowed, so a device without this screen does nothing.
         power.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         try {
            ((SidebarContainerView)this.target).getContext().startActivity(power);
         } catch (Exception ignored) {
         }
         break;
      case 1:
         FloatingActionMenu menu = (FloatingActionMenu)this.target;
         // An open menu only closes. Otherwise opened is set first, so the next click takes the
         // close branch.
         if (menu.opened) {
            menu.close();
         } else if (!menu.opened) {
            menu.opened = true;
            FloatingMenuState state = menu.menuState;
            AnimatorProxy proxy = state.animatorProxy;
            ((ValueAnimator)((ValueAnimatorCompat)proxy.impl).animator).cancel();
            ValueAnimatorCompat compat = (ValueAnimatorCompat)proxy.impl;
            ((ValueAnimator)compat.animator).setFloatValues(state.fromValue, state.toValue);
            ((ValueAnimator)compat.animator).setDuration(menu.animationDuration);
            ((ValueAnimator)compat.animator).setInterpolator(state.interpolator);
            ((ValueAnimator)compat.animator).start();

            // The loop walks from the last child index down, so children appear in reverse layout
            // order.
            int childCount = menu.buttonCount;
            int index = 0;

            // Reveal the buttons one after another, skipping the main menu button.
            for(int i = childCount - 1; i >= 0; --i) {
               View child = menu.getChildAt(i);
               if (child != menu.menuButton) {
                  // The delay grows only for revealed children. With animationDelay 50, they start
                  // at 0, 50 and 100 ms, and skipping the menu button leaves no gap.
                  menu.handler.postDelayed(new TaskRunnable(child, 2), (long)(menu.animationDelay * index));
                  ++index;
               }
            }

            menu.requestFocus();
         }
         break;
      case 2:
         (new AddItemSheet()).show(((EditActivity)this.target).getSupportFragmentManager(), "bottomCfg");
         break;
     case 3:
         SidebarHost host = (SidebarHost)this.target;

          // The click is recorded before the tools panel opens, and a second event tagged "ring"
          // is logged afterwards.
          MobclickAgent.onEvent(host.context, "sidebar_click_tools");

        BubbleTextView.openToolsPanel(host.context);

         AnalyticsHelper.logEvent(host.context,  "new_click_sidebar_tools_bar_para", "ring");
         break;

      case 4:
         final AppRecommendActivity activity = (AppRecommendActivity)this.target;

         String pkgName = activity.recommendInfo.packageName;
         // The first attempt targets the store app with a market URI. resolveActivity returns null
         // when nothing installed handles it, which skips straight to the web fallback.
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.setData(Uri.parse("market://details?id=" + pkgName));
         intent.setPackage("com.android.vending");
         ComponentName comp = intent.resolveActivity(activity.getPackageManager());
         boolean storeOpened = false;
         if (comp != null) {
            intent.setComponent(comp);

            try {
               activity.startActivity(intent);
               storeOpened = true;
            } catch (Exception ignored) {
            }
         }

         // Fall back to the web page when the store app is missing or failed to open.
         if (!storeOpened) {
            // Clearing the component and package lets any app that handles https open the store
            // web page.
            intent.setComponent((ComponentName)null);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName));
            intent.setPackage((String)null);
            DisplayUtils.startActivitySafely(activity, intent);
         }

         String lastPkg = activity.recommendInfo.packageName;
         SharedPreferences sharedPrefs = activity.getSharedPreferences("mix_ad_pref", 0);
         // The stored set is copied before adding, because the set returned by getStringSet must
         // not be modified in place. Adding a package already present leaves the set unchanged,
         // and commit writes synchronously.
         Set<String> clickedPkgs = new HashSet<>(sharedPrefs.getStringSet("pref_last_click_pkg", new HashSet<>()));
         clickedPkgs.add(lastPkg);
         sharedPrefs.edit().putStringSet("pref_last_click_pkg", clickedPkgs).commit();
         AnalyticsHelper.logEvent(activity, "ad_ourapp_click_p", activity.recommendInfo.packageName);
         break;
      case 5:
         ((IconShapeSettingActivity)this.target).binding.enableSwitch.toggle();
         break;
      case 6:
         ((PopupWindow)this.target).dismiss();
         break;
      case 7:
         ((PrimeActivity)this.target).finish();
         break;
      case 8:
         final UpgradePrimeDialogActivity act = (UpgradePrimeDialogActivity)this.target;
         // The no-show flag is stored only when the box is ticked, but the upgrade screen opens
         // either way.
         if (act.checkBox.isChecked()) {
            PrefsManager.getInstance(act).putBooleanAsync("launcher_extra_pre_name", "no_show_popup_prime", true);
         }

         PrimeActivity.start(act);
         final String s = "upgrate";
         final Context app = act.getApplicationContext();
         OsUtil.onEvent(app,"new_prime_after_ad_other_time_pop_click_p ", s);
         break;

      case 9:
         DropWidgetView view = (DropWidgetView)this.target;
         // The icon size handed to the style picker is 48 dp converted to pixels with this view's
         // display metrics.
         int iconSize = DisplayUtils.dpToPx(48.0F, view.getResources().getDisplayMetrics());
         Context context = view.getContext();
         int appWidgetId = view.appWidgetId;
         Intent cIntent = new Intent(context, FreeStyleSelectStyleActivity.class);
         // The widget id and drop-widget marker tell the picker which widget the chosen style
         // belongs to.
         cIntent.putExtra("appWidgetId", appWidgetId);
         cIntent.putExtra("extra_is_drop_widget", true);
         cIntent.putExtra("extra_desktop_icon_size", iconSize);
         context.startActivity(cIntent);
         break;

      case 10:
         ((ImageSelectorActivity)this.target).confirmSelection();
         break;
      case 11:
         ((IconCustomizationFragment)this.target).applyWallpaper();
         break;
      case 12:
         WidgetWeatherActivity weatherActivity = (WidgetWeatherActivity)this.target;
         // INVISIBLE hides the hint but keeps its layout space.
         weatherActivity.hintView.setVisibility(View.INVISIBLE);
         break;
      default:
         WallpaperPickerActivity pickerActivity = (WallpaperPickerActivity)this.target;
         // Only acts in preview mode. Resetting previewMode stops a later click from removing another
         // thumbnail.
         if (pickerActivity.previewMode) {
            // Hides the preview panel, preview action bar and apply button, scrolls back to the
            // top and drops the strip's first child. The wallpaper list and action bar are then
            // shown again.
            pickerActivity.previewPanel.setVisibility(View.GONE);
            pickerActivity.previewActionBar.setVisibility(View.GONE);
            pickerActivity.applyButton.setVisibility(View.GONE);
            pickerActivity.scrollView.scrollTo(0, 0);
            pickerActivity.wallpaperStrip.removeViewAt(0);
            pickerActivity.wallpaperList.setVisibility(View.VISIBLE);
            pickerActivity.actionBar.setVisibility(View.VISIBLE);
            pickerActivity.cancelButton.setVisibility(View.GONE);
            pickerActivity.previewMode = false;
         }
      }

   }
}
