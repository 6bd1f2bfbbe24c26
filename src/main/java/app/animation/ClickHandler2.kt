/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: the constructor
 * fixes a target object and an integer action id, and onClick switches on that id and casts target
 * to the type that branch expects. The id and the target must be paired correctly, because a
 * mismatched pair fails at the cast with a ClassCastException. The branches close screens, log
 * analytics, download or apply a theme, toggle a theme like, save widget settings, show a sort
 * dialog and refresh weather. The handler keeps no state beyond its two fields, and each branch
 * reads and writes the target's own fields.
 */
package app.animation

import helper.AnalyticsHelper
import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.lifecycle.viewModelScope
import app.colorinfo.NetworkUtils
import app.colorinfo.ThemeDownloadDialog
import app.prefs.PrefsManager
import app.theme.store.SortDialogClickListener
import app.theme.store.ThemeStoreFragment
import com.example.search.SearchActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.gson.Gson
import com.welrovan.plauncher.R
import com.welrovan.select.activities.ChoseAppsActivity
import com.welrovan.sidebar.BubbleTextView
import com.welrovan.sidebar.view.WallpaperLoadTask
import com.welrovan.theme.ThemeStoreUtils
import com.welrovan.theme.store.DownLoadButton
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.ThemeApplyActivity
import com.welrovan.theme.store.ThemeDownloadActivity
import com.welrovan.theme.store.livewallpaper.gardelia.VideoPreviewActivity
import com.midelor.freestyle.FreeStyleSettingActivity
import com.liveeffectlib.wallpaper.WallpaperListActivity
import com.p.ad.billing.UpgradePrimeDialogActivity
import com.p.launcher.util.OsUtil
import com.umeng.analytics.MobclickAgent
import com.weather.widget.WidgetWeatherActivity
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget
import app.util.FileUtils
import freestyle.FreePrefsHolder
import freestyle.FreeStyleAdapterItem
import freestyle.FreeStyleCustomItem
import app.hotword.HotWordStorage
import kotlinx.coroutines.launch
import listener.ListenerHolder
import tools.SidebarHost
import app.theme.data.ThemeLiveDataHub
import themestats.ThemeStatsStore
import toast.ToastUtil
import java.lang.ref.WeakReference

/**
 * Click listener shared by several screens; [actionId] selects the action run on [target].
 */
class ClickHandler2(@JvmField val target: Any, @JvmField val actionId: Int) :
    View.OnClickListener {
    /**
     * The view argument is used only by branches 5 and 9. Action ids 0 to 12 each have a branch,
     * and any other id, including a negative one, falls to the else branch and is treated as a
     * GalaxyWeatherWidget.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                // This branch only logs an analytics event and changes nothing on screen.
                MobclickAgent.onEvent((target as SearchActivity).mContext, "search_SE_toolbar")
            }
            1 -> {
                val choseAppsActivity: ChoseAppsActivity = target as ChoseAppsActivity
                val intent = Intent()
                intent.putParcelableArrayListExtra("intent_key_apps", choseAppsActivity.selectedApps)
                // The value -1 is Activity.RESULT_OK, so the caller receives the selected apps
                // list as a successful result before this screen finishes.
                choseAppsActivity.setResult(-1, intent)
                choseAppsActivity.finish()
            }
            2 -> {
                val videoPreviewActivity: VideoPreviewActivity = target as VideoPreviewActivity
                videoPreviewActivity.finish()
            }
            3 -> {
                (target as WallpaperListActivity).onBackPressed()
            }
            4 -> {
                val sidebarHost: SidebarHost = target as SidebarHost
                MobclickAgent.onEvent(sidebarHost.context, "sidebar_click_tools")
                // Only openMusic and the music event sit in the try block. The
                // "sidebar_click_tools" event above is always sent, while the "music" event is
                // sent only if openMusic returns without throwing. Any exception is printed and
                // swallowed, so the click never crashes the sidebar.
                try {
                    BubbleTextView.openMusic(sidebarHost.context)
                    AnalyticsHelper.onEventValue(
                        sidebarHost.context,
                        "new_click_sidebar_tools_bar_para",
                        "music"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            5 -> {
                val holder: ListenerHolder = target as ListenerHolder
                val listener = holder.listener
                // The click is forwarded with the same view to whatever listener the holder
                // currently has. If none is set, nothing happens.
                listener?.onClick(view)
            }
            6 -> {
                val button: DownLoadButton = target as DownLoadButton
                // With no download activity attached, the click is ignored. Otherwise the network
                // check below comes first for every status, so an offline user sees the error
                // toast even when the theme is already downloaded.
                val activity = button.downloadActivity ?: return
                val status = button.status
                if (!NetworkUtils.isNetworkAvailable(activity.applicationContext)) {
                    ToastUtil.makeText(activity, R.string.network_error, 0)
                        .show()
                } else if (status == 0) {
                    val isPrimeTheme: Boolean = activity.themeInfo.isPrime
                    // A Prime theme is gated twice, by HotWordStorage.isLoaded and by
                    // KKStoreTabHostActivity.isPrime. Failing either check shows the Prime dialog
                    // and stops the download.
                    if (isPrimeTheme && !HotWordStorage.isLoaded) {
                        ThemeDownloadActivity.showPrimeDialog(activity)
                        return
                    }
                    if (isPrimeTheme && !KKStoreTabHostActivity.isPrime) {
                        ThemeDownloadActivity.showPrimeDialog(activity)
                        return
                    }
                    // The network is checked again here, and an empty or null download URL is
                    // treated the same way as being offline, so both show the same toast.
                    if (!NetworkUtils.isNetworkAvailable(activity.applicationContext) || TextUtils.isEmpty(
                            activity.themeInfo.downloadUrl
                        )
                    ) {
                        ToastUtil.makeText(activity, R.string.network_error, 0)
                            .show()
                        return
                    }
                    // The download is launched only while the handler's state is 0, so clicks in
                    // any other state are ignored. It runs in viewModelScope, which ties its
                    // lifetime to the download view model rather than to this listener.
                    if (activity.downloadHandler.state == 0) {
                        val downloadViewModel = activity.viewModel
                        val themeInfo = activity.themeInfo
                        val downloadLink: String = themeInfo.downloadUrl
                        val themePath: String = themeInfo.outputPath
                        downloadViewModel.viewModelScope.launch {
                            downloadViewModel.download(downloadLink, themePath, themeInfo)
                        }
                    }
                } else if (status == 2) {
                    val themeInfo = activity.themeInfo
                    // The same Prime gate as the download: an unpaid user applies no Prime theme.
                    if (themeInfo.isPrime && !KKStoreTabHostActivity.isPrime) {
                        ThemeDownloadActivity.showPrimeDialog(activity)
                        return
                    }
                    // The isApplying flag stops repeated taps from sending the apply broadcasts
                    // and opening the dialog again. Nothing in this branch sets it back to false.
                    if (themeInfo.isApplying) return
                    themeInfo.isApplying = true
                    val intent = Intent("action_download_and_apply_theme")
                    intent.putExtra("extra_theme_package_name", activity.themeInfo.packageName)
                    // Both broadcasts are limited to this app's own package with setPackage, so
                    // only receivers inside the app get them.
                    intent.setPackage(activity.packageName)
                    activity.sendBroadcast(intent)
                    val themeDownloadDialog = ThemeDownloadDialog(
                        activity.mContext,
                        R.style.ThemeCustomDialog,
                        R.layout.theme_download_dialog
                    )
                    // The dialog is stored on the activity so that other code on the activity can
                    // reach it after this click returns.
                    activity.downloadDialog = themeDownloadDialog
                    themeDownloadDialog.setProgressStyle(0)
                    themeDownloadDialog.setCancelable(true)
                    val window = themeDownloadDialog.window
                    if (window != null) {
                        window.attributes.gravity = Gravity.CENTER
                    }
                    themeDownloadDialog.setCanceledOnTouchOutside(true)
                    themeDownloadDialog.show()
                    // The action string is built from the app's package name. For a package "p.x"
                    // the action becomes "p.x.ACTION_APPLY_THEME".
                    val intent2 = Intent(activity.packageName + ".ACTION_APPLY_THEME")
                    intent2.putExtra("EXTRA_THEME_FILE_NAME", activity.themeInfo.name)
                    intent2.putExtra("EXTRA_THEME_PKG", activity.themeInfo.packageName)
                    intent2.putExtra("EXTRA_THEME_NAME", activity.themeInfo.name)
                    intent2.setPackage(activity.packageName)
                    activity.sendBroadcast(intent2)
                    // The live data hub, the stats store and the delayed task all run after both
                    // broadcasts have been sent.
                    ThemeLiveDataHub.update(activity.themeInfo)
                    ThemeStatsStore.record(activity.mContext, FileUtils.themePath, activity.themeInfo.name)
                    // A follow-up built from the activity is posted to the download handler to run
                    // 500 ms later.
                    activity.downloadHandler.postDelayed(androidx.activity.a(activity, 26), 500L)
                    // use the theme's own wallpaper if one was unpacked, else fall back
                    val themeName = activity.themeInfo.name.trim()
                    val jpgPath = FileUtils.themePath + themeName + "/wallpaper.jpg"
                    val pngPath = FileUtils.themePath + themeName + "/wallpaper.png"
                    // A JPG wallpaper takes priority over a PNG one. The WeakReference lets the
                    // background task run without keeping the activity alive, and with neither
                    // file present the default wallpaper is applied instead.
                    if (FileUtils.fileExists(jpgPath)) {
                        val task = WallpaperLoadTask(1)
                        task.activityRef = WeakReference(activity)
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, jpgPath)
                    } else if (FileUtils.fileExists(pngPath)) {
                        val task = WallpaperLoadTask(1)
                        task.activityRef = WeakReference(activity)
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pngPath)
                    } else {
                        activity.applyDefaultWallpaper()
                    }
                }
            }
            7 -> {
                val activity: ThemeApplyActivity = target as ThemeApplyActivity
                // A non-null downloadUrl selects the online-theme keys, name and likeCount. A null
                // downloadUrl selects the installed-package keys, packageName and apkLikeCount.
                // The same test picks the key again at every later step, so it must not change
                // partway through this branch.
                if (activity.themeInfo.downloadUrl != null) {
                    activity.likeNum = ThemeStoreUtils.getThemeLikeNum(
                        activity,
                        activity.themeInfo.likeCount,
                        activity.themeInfo.name
                    )
                    activity.isLike =
                        ThemeStoreUtils.getThemeIsLike(activity, activity.themeInfo.name)
                } else {
                    activity.likeNum = ThemeStoreUtils.getThemeLikeNum(
                        activity,
                        activity.themeInfo.apkLikeCount,
                        activity.themeInfo.packageName
                    )
                    activity.isLike =
                        ThemeStoreUtils.getThemeIsLike(activity, activity.themeInfo.packageName)
                }
                // This toggles the like. When the theme is not liked, every stored and displayed
                // value becomes likeNum + 1. For example, with likeNum 5, the text, the stored
                // count and the themeInfo count all become 6 and the icon switches to the selected
                // heart. When the theme is already liked, the code after this block does the same
                // with likeNum - 1, so 5 becomes 4.
                if (!activity.isLike) {
                    ThemeStoreUtils.setLikeNumAdd(activity.themeInfo)
                    activity.likeNumText.setText((activity.likeNum + 1).toString())
                    if (activity.themeInfo.downloadUrl != null) {
                        ThemeStoreUtils.setThemeLikeNum(
                            activity,
                            activity.likeNum + 1,
                            activity.themeInfo.name
                        )
                    } else {
                        ThemeStoreUtils.setThemeLikeNum(
                            activity,
                            activity.likeNum + 1,
                            activity.themeInfo.packageName
                        )
                    }
                    if (activity.themeInfo.downloadUrl != null) {
                        activity.themeInfo.likeCount = activity.likeNum + 1
                    } else {
                        activity.themeInfo.apkLikeCount = activity.likeNum + 1
                    }
                    activity.likeIcon.setImageResource(R.drawable.ic_love_selected)
                    if (activity.themeInfo.downloadUrl != null) {
                        ThemeStoreUtils.setThemeIsLike(
                            activity,
                            activity.themeInfo.name,
                            true
                        )
                    } else {
                        ThemeStoreUtils.setThemeIsLike(
                            activity,
                            activity.themeInfo.packageName,
                            true
                        )
                    }
                    activity.themeInfo.isLiked = true
                    // This return keeps the unlike steps below from undoing the like that was just
                    // recorded.
                    return
                }
                // This is the unlike path, which mirrors the like path with -1. The stored like
                // flag is set to false and the outline heart icon is shown.
                ThemeStoreUtils.setLikeNumMin(activity.themeInfo)
                activity.likeNumText.setText((activity.likeNum - 1).toString())
                if (activity.themeInfo.downloadUrl != null) {
                    ThemeStoreUtils.setThemeLikeNum(
                        activity,
                        activity.likeNum - 1,
                        activity.themeInfo.name
                    )
                } else {
                    ThemeStoreUtils.setThemeLikeNum(
                        activity,
                        activity.likeNum - 1,
                        activity.themeInfo.packageName
                    )
                }
                if (activity.themeInfo.downloadUrl != null) {
                    activity.themeInfo.likeCount = activity.likeNum - 1
                } else {
                    activity.themeInfo.apkLikeCount = activity.likeNum - 1
                }
                activity.likeIcon.setImageResource(R.drawable.ic_love)
                if (activity.themeInfo.downloadUrl != null) {
                    ThemeStoreUtils.setThemeIsLike(
                        activity,
                        activity.themeInfo.name,
                        false
                    )
                } else {
                    ThemeStoreUtils.setThemeIsLike(
                        activity,
                        activity.themeInfo.packageName,
                        false
                    )
                }
                activity.themeInfo.isLiked = false
            }
            8 -> {
                val upgradePrimeDialogActivity: UpgradePrimeDialogActivity = target as UpgradePrimeDialogActivity
                // The "do not show again" preference is written only when the box is checked. The
                // "later" analytics event and finish happen either way.
                if (upgradePrimeDialogActivity.checkBox.isChecked()) {
                    PrefsManager.getInstance(upgradePrimeDialogActivity).putBooleanAsync(
                        "launcher_extra_pre_name",
                        "no_show_popup_prime",
                        true
                    )
                }
                OsUtil.onEvent(
                    upgradePrimeDialogActivity.applicationContext,
                    "new_prime_after_ad_other_time_pop_click_p ",
                    "later"
                )
                upgradePrimeDialogActivity.finish()
            }
            9 -> {
                val freeStyleSettingActivity: FreeStyleSettingActivity = target as FreeStyleSettingActivity
                // Settings are saved only when the OK button is clicked. Any other view closes the
                // screen without saving and without setting a result.
                if (view.id == R.id.ok) {
                    // A custom item with non-null customData is saved as Gson JSON. In every other
                    // case an empty string is saved in its place. All saves are keyed by widgetId.
                    if ((freeStyleSettingActivity.adapter is FreeStyleCustomItem) &&
                        (freeStyleSettingActivity.adapter as FreeStyleCustomItem).customData != null
                    ) {
                        FreePrefsHolder.saveCustomJson(
                            freeStyleSettingActivity,
                            freeStyleSettingActivity.widgetId,
                            Gson()
                                .toJson((freeStyleSettingActivity.adapter as FreeStyleCustomItem).customData)
                        )
                    } else {
                        FreePrefsHolder.saveCustomJson(
                            freeStyleSettingActivity,
                            freeStyleSettingActivity.widgetId,
                            ""
                        )
                    }
                    // The selection and item-count saves cast the adapter to FreeStyleAdapterItem,
                    // so the adapter must be that type whenever OK is clicked.
                    FreePrefsHolder.saveSelection(
                        freeStyleSettingActivity,
                        freeStyleSettingActivity.widgetId,
                        (freeStyleSettingActivity.adapter as FreeStyleAdapterItem).getSelection()
                    )
                    FreePrefsHolder.saveStyle(
                        freeStyleSettingActivity,
                        freeStyleSettingActivity.widgetId,
                        freeStyleSettingActivity.styleType
                    )
                    FreePrefsHolder.saveItemCount(
                        freeStyleSettingActivity,
                        freeStyleSettingActivity.widgetId,
                        (freeStyleSettingActivity.adapter as FreeStyleAdapterItem).getItemCount()
                    )
                    FreePrefsHolder.markEdited(freeStyleSettingActivity, freeStyleSettingActivity.widgetId)
                    FreePrefsHolder.markApplied(freeStyleSettingActivity, freeStyleSettingActivity.widgetId)
                    FreePrefsHolder.saveEnabled(freeStyleSettingActivity, freeStyleSettingActivity.widgetId, true)
                    // RESULT_OK is set only after every preference for the widget has been
                    // written, so the caller sees success only once all settings are saved.
                    freeStyleSettingActivity.setResult(-1)
                }
                freeStyleSettingActivity.finish()
            }
            10 -> {
                // The nullable cast lets a null target pass, and in that case the click does
                // nothing.
                val alertDialog: AlertDialog? = target as AlertDialog?
                if (alertDialog != null) {
                    alertDialog.dismiss()
                }
            }
            11 -> {
                val themeStoreFragment: ThemeStoreFragment = target as ThemeStoreFragment
                // The dialog is shown only while the fragment is attached to an activity. When it
                // is detached, the click is ignored.
                val activity = themeStoreFragment.activity
                if (activity != null) {
                    val materialAlertDialogBuilder =
                        MaterialAlertDialogBuilder(activity, R.style.LibTheme_MD_Dialog)
                    materialAlertDialogBuilder.setTitle(R.string.theme_sort)
                    // Each sort value here matches its list index: index 0 gives 0, 1 gives 1 and
                    // 2 gives 2. The listener receives this array to translate the user's choice.
                    val themeSortsValue: IntArray = intArrayOf(0, 1, 2)
                    val sortNames = themeStoreFragment.resources.getStringArray(R.array.theme_sort_array)
                    val sharedPreferences = activity.getSharedPreferences("store_pref_file", 0)
                    var checkedItem = 2
                    // If the stored "theme_latest_sort" entry is not an int, getInt throws. The
                    // bad entry is then removed and the preselected item stays at the default of
                    // 2.
                    try {
                        checkedItem = sharedPreferences.getInt("theme_latest_sort", 2)
                    } catch (e: Exception) {
                        sharedPreferences.edit().remove("theme_latest_sort").apply()
                    }
                    materialAlertDialogBuilder.setSingleChoiceItems(
                        sortNames,
                        checkedItem,
                        SortDialogClickListener(themeStoreFragment, themeSortsValue)
                    )
                    val background: Drawable? = materialAlertDialogBuilder.background
                    // The rounded-corner size is applied only when the builder's background is a
                    // MaterialShapeDrawable. Any other background is left as it is.
                    if (background is MaterialShapeDrawable) {
                        background.setCornerSize(
                            themeStoreFragment.resources
                                .getDimension(R.dimen.theme_card_round_corner)
                        )
                    }
                    materialAlertDialogBuilder.show()
                }
            }
            12 -> {
                val widgetWeatherActivity: WidgetWeatherActivity = target as WidgetWeatherActivity
                val weatherInfo = widgetWeatherActivity.weatherInfo
                // If weather data already exists, the activity is marked as refreshing with
                // requestType 1 and updated from that data. Otherwise a fresh request is made.
                if (weatherInfo != null) {
                    widgetWeatherActivity.requestType = 1
                    widgetWeatherActivity.isRefreshing = true
                    widgetWeatherActivity.updateWeather(
                        weatherInfo,
                        widgetWeatherActivity
                    )
                } else {
                    widgetWeatherActivity.requestWeather()
                }
                // The refresh animation starts in both cases whenever the refresh view exists.
                val refreshView = widgetWeatherActivity.refreshView
                if (refreshView != null) {
                    refreshView.startAnimation(widgetWeatherActivity.refreshAnimation)
                }
            }
            else -> {
                // This is the fallback for every unmatched actionId. It opens the weather screen,
                // logs a click event and refreshes the widget using its widgetData.
                val widget: GalaxyWeatherWidget = target as GalaxyWeatherWidget
                WidgetWeatherActivity.openWeather(widget)
                AnalyticsHelper.onEvent(widget.context, "new_click_weather")
                WidgetWeatherActivity.refreshWidget(widget.widgetData)
            }
        }
    }
}
