/*
 * Runs one of many unrelated deferred jobs, picked by the integer type given at construction,
 * against target cast to whatever that job expects. The jobs include loading top sites for the
 * search screen, copying a colour setting into a preview entry through a content provider,
 * committing preferences, and querying billing purchases. Others step switch and drawable
 * animations about every 16 ms, or post weather data to a handler. Several jobs receive a
 * MultiRoleHandler whose target field holds the real activity. A type paired with the wrong kind
 * of target fails with a ClassCastException at the cast.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.search.SearchActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.VideoSelectorActivity;
import com.welrovan.plauncher.R;
import com.welrovan.theme.store.WallpaperEachCategoryActivity;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.liveeffectlib.views.PlayView;
import com.material.widget.FloatingActionButton;
import com.material.widget.Switch;
import com.p.ad.billing.PrimeActivity;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.WidgetWeatherActivity;

import app.hotword.HotWordStorage;
import util.ResultUtils;
import app.theme.ThemeProviderHelper;
import app.theme.ThemeSettings;
import app.billing.BillingManager;
import app.weather.WeatherIcons;
import live.effect.ui.PicMotionRenderer;
import imagefolder.FolderItem;
import effects.AnimatingDrawable;
import editor.MotionEditor;
import callbacks.TaskCallback;

import java.io.File;
import java.util.ArrayList;

public final class TaskRunnable implements Runnable{
    /**
     * Selects the branch in run. Any value without its own case falls through to the weather job
     * at the end.
     */
    public final int type;
    /**
     * Its runtime class must match the cast done by the case that type selects.
     */
    public final Object target;
    public TaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(type) {
            case 0:
                {
                    // Case 0 reads TopSites.txt through HotWordStorage. When the file is missing
                    // or empty, the top-sites container is hidden instead of being shown with old
                    // items.
                    SearchActivity searchActivity = (SearchActivity)((MultiRoleHandler) this.target).target;
                    String fileContent = null;
                    File file = HotWordStorage.getFile(searchActivity, "TopSites.txt");
                    if (file != null) {
                        fileContent = HotWordStorage.readFile(file);
                    }

                    String content = fileContent;
                    if (!TextUtils.isEmpty(content)) {
                        SearchActivity activity = (SearchActivity)((MultiRoleHandler) this.target).target;
                        activity.topSitesLayout.container.setVisibility(View.VISIBLE);
                        // The parsed list is stored on the activity and handed to the adapter,
                        // then notifyDataSetChanged redraws every row.
                        activity.topSites = ResultUtils.parse(content);
                        activity.topSitesAdapter.items = activity.topSites;
                        activity.topSitesAdapter.notifyDataSetChanged();
                    } else {
                        ((SearchActivity)((MultiRoleHandler) this.target).target).topSitesLayout.container.setVisibility(View.GONE);
                    }

                    return;
                }
            case 1:
                Cursor cursor;
                ContentValues values;
                com.android.customization.model.color.h_2 manager;
                // Case 1 copies the first column of the first row of the color_cfg query into
                // color_cfg_preview as string_value. Nothing is written when the provider or
                // cursor is null, the result has no rows, or the string is empty.
                com.android.customization.model.color.h_2 manager_ = (com.android.customization.model.color.h_2) this.target;

                manager = manager_;
                ThemeProviderHelper provider = (ThemeProviderHelper) ThemeSettings.getInstance(manager_.d).provider;
                if (provider != null) {
                    cursor = manager.b_3.query(provider.buildContentUri("color_cfg"), null, null, null, null);
                    if (cursor != null) {
                        // Checking the count and moveToFirst together means getString(0) is read
                        // only from a real row.
                        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                            String colorStr = cursor.getString(0);

                            if (!TextUtils.isEmpty(colorStr)) {
                                values = new ContentValues();
                                values.put("string_value", colorStr);

                                manager.b_3.update(provider.buildContentUri("color_cfg_preview"), values, null, null);
                            }
                        }

                        // The cursor is closed whenever one was returned, whether or not a row was
                        // read.
                        cursor.close();
                    }
                }
                return;
            // Case 11 simply forwards to the callback's invoke.
            case 11:
                ((TaskCallback) this.target).invoke();
                return;
            // Case 12 uses commit, which writes the preferences synchronously and blocks the
            // calling thread until the write finishes.
            case 12:
                ((SharedPreferences.Editor) this.target).commit();
                return;
            // Case 2 asks the floating action button to refresh its state.
            case 2:
                View target_text = (View) this.target;
                ((FloatingActionButton) target_text).refreshState();
                View label = (View) target_text.getTag(R.id.fab_label);
                return;
            case 6:
                BillingManager billingManager = (BillingManager) this.target;
                // Nothing is queried until billingClient exists. The "inapp" query always follows;
                // the "subs" query runs only when "subscriptions" is supported (code 0).
                if (billingManager.billingClient != null) {
                    // This handler only carries the product type string that goes into the query
                    // parameters.
                    MultiRoleHandler inappQuery = new MultiRoleHandler(3);
                    inappQuery.target = "inapp";
                    com.android.billingclient.api.QueryPurchasesParams params = com.android.billingclient.api.QueryPurchasesParams.newBuilder().setProductType((String) inappQuery.target).build();
                    // Results arrive asynchronously. The inapp callback is an ActionDispatcher of
                    // kind 16 and the subs callback is a ResultDispatcher of kind 13, and both are
                    // given this runnable.
                    billingManager.billingClient.queryPurchasesAsync(params, new ActionDispatcher(this, 16));
                    if (billingManager.billingClient.isFeatureSupported("subscriptions").getResponseCode() == 0) {
                        MultiRoleHandler subsQuery = new MultiRoleHandler(3);
                        subsQuery.target = "subs";
                        com.android.billingclient.api.QueryPurchasesParams paramsSubs = com.android.billingclient.api.QueryPurchasesParams.newBuilder().setProductType((String) subsQuery.target).build();
                        billingManager.billingClient.queryPurchasesAsync(paramsSubs, new ResultDispatcher(this, 13));
                    }
                }
                return;
            case 3:
                // Case 3 is one frame of the switch thumb animation. Elapsed time over
                // animDuration gives progress capped at 1, which the interpolator then shapes.
                Switch switchView = (Switch)this.target;
                long curTime = SystemClock.uptimeMillis();
                float value = Math.min(1.0F, (float)(curTime - switchView.startTime) / switchView.animDuration);
                float interpolated = switchView.interpolator.getInterpolation(value);
                // When checked, the thumb moves from startPosition toward 1, and when unchecked
                // toward 0. With startPosition 0.2 and interpolated 0.5, a checked thumb sits at
                // 0.6 and an unchecked one at 0.1.
                switchView.thumbPosition = switchView.checked
                        ? (1.0F - interpolated) * switchView.startPosition + interpolated
                        : (1.0F - interpolated) * switchView.startPosition;
                // stopAnimation is called at full progress, before the running check below decides
                // whether to post another frame.
                if (value == 1.0F) {
                    switchView.stopAnimation();
                }

                if (switchView.running) {
                    // The next frame is posted 16 ms later, about 60 frames a second. A view that
                    // is not attached has no handler, so the animation is stopped instead.
                    if (switchView.getHandler() != null) {
                        switchView.getHandler().postAtTime(switchView.updater, SystemClock.uptimeMillis() + 16L);
                    } else {
                        switchView.stopAnimation();
                    }
                }

                // The view is invalidated on every frame, including the last, so the final thumb
                // position gets drawn.
                switchView.invalidate();
                return;
            case 4:
                // Case 4 runs the same frame loop for a drawable. Progress is elapsed time over
                // duration, capped at 1, and running is cleared at 1 so no further frame is
                // scheduled.
                AnimatingDrawable animatingDrawable = (AnimatingDrawable)this.target;
                animatingDrawable.progress = Math.min(1.0F, (float)(SystemClock.uptimeMillis() - animatingDrawable.startTime) / animatingDrawable.duration);
                if (animatingDrawable.progress == 1.0F) {
                    animatingDrawable.running = false;
                }

                if (animatingDrawable.running) {
                    // scheduleSelf asks the drawable's callback to run updater again 16 ms from
                    // now.
                    animatingDrawable.scheduleSelf(animatingDrawable.updater, SystemClock.uptimeMillis() + 16L);
                }

                animatingDrawable.invalidateSelf();
                return;
            case 5:
                // Case 5 acts as a load timeout. It closes any progress dialog and shows a toast
                // only when the wallpaper list exists but is still empty, while a null list shows
                // nothing.
                WallpaperEachCategoryActivity categoryActivity = (WallpaperEachCategoryActivity)this.target;
                if (categoryActivity.progressDialog != null) {
                    categoryActivity.progressDialog.dismiss();
                }

                if (categoryActivity.wallpapers != null && categoryActivity.wallpapers.size() <= 0) {
                    toast.ToastUtil.makeText(categoryActivity, 0, "Time out, please check later").show();
                }

                return;
            case 7:
                PrimeActivity primeActivity = (PrimeActivity)this.target;
                // Case 7 logs the analytics event only if the purchase is still pending when this
                // runs.
                if (primeActivity.isPurchasePending()) {
                    MobclickAgent.onEvent(primeActivity, "click_pay_not_show_gpui_10s_timeout");
                }

                return;
            case 8:
                MotionEditor launcherEffectView = ((PicMotionActivity)this.target).editor;
                PlayView view = launcherEffectView.playView;
                // Case 8 updates the play view's progress only in state 1. It then always reposts
                // progressUpdater 300 ms later, so the loop continues for as long as it keeps
                // being posted.
                if (view.state == 1) {
                    PicMotionRenderer renderer = ((PicMotionRenderer)launcherEffectView.glView.engine.renderer);
                    // Progress is the play time beyond 0.2, times progressScale, clamped to
                    // 0..maxProgress. With scale 100 and playTime 1.2 this gives 100, unless
                    // maxProgress is lower.
                    int alpha = (int)(renderer.progressScale * Math.max(0.0F, renderer.playTime - 0.2F));
                    int origin = Math.min(view.maxProgress, alpha);
                    view.progress = Math.max(origin, 0);
                    view.invalidate();
                }

                PicMotionActivity picMotionActivity = (PicMotionActivity)this.target;
                picMotionActivity.handler.postDelayed(picMotionActivity.progressUpdater, 300L);
                return;
            case 9:
                ImageSelectorActivity imageActivity = (ImageSelectorActivity)this.target;
                // Case 9 fades the hint out over 300 ms and clears hintShowing, so running it
                // again does nothing.
                if (imageActivity.hintShowing) {
                    ObjectAnimator.ofFloat(imageActivity.hintView, "alpha", new float[]{1.0F, 0.0F}).setDuration(300L).start();
                    imageActivity.hintShowing = false;
                }

                return;
            case 10:
                ArrayList folders = ((VideoSelectorActivity)((MultiRoleHandler)this.target).target).folders;
                if (folders != null && !folders.isEmpty()) {
                    VideoSelectorActivity videoActivity = (VideoSelectorActivity)((MultiRoleHandler)this.target).target;
                    folders = videoActivity.folders;
                    if (folders != null && !folders.isEmpty()) {
                        new LinearLayoutManager(videoActivity);
                        throw null;
                    }

                    VideoSelectorActivity selectorActivity = (VideoSelectorActivity)((MultiRoleHandler)this.target).target;
                    FolderItem firstFolder = ((FolderItem)selectorActivity.folders.get(0));

                }

                return;
            default:
                // Every type without its own case ends here. It parses the stored weather
                // preferences, adds the current location's city and id when a city is set, and
                // sends the result as message 105 to weatherHandler, even if parsing returned
                // null.
                WidgetWeatherActivity weatherActivity = (WidgetWeatherActivity)this.target;

                // Any exception while parsing or sending is printed and dropped, and in that case
                // no message is sent.
                try {
                    WeatherIcons weather = util.Preconditions.parseWeather(WidgetWeatherActivity.getWeatherPreferences(weatherActivity));
                    if (weather != null && !TextUtils.isEmpty(weatherActivity.getLocation().city)) {
                        weather.locationName = weatherActivity.getLocation().city;
                        weather.locationId = weatherActivity.getLocation().id;
                    }

                    Message msg = Message.obtain();
                    msg.what = 105;
                    msg.obj = weather;
                    weatherActivity.weatherHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

        }
    }
}
