package app.animation

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.lifecycle.viewModelScope
import app.colorinfo.NetworkUtils
import app.colorinfo.ThemeDownloadDialog
import app.theme.data.ThemeLiveDataHub
import app.theme.store.SortDialogClickListener
import app.theme.store.ThemeStoreFragment
import app.util.FileUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.MaterialShapeDrawable
import com.welrovan.plauncher.R
import com.welrovan.sidebar.view.WallpaperLoadTask
import com.welrovan.theme.ThemeStoreUtils
import com.welrovan.theme.store.DownLoadButton
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.ThemeApplyActivity
import com.welrovan.theme.store.ThemeDownloadActivity
import app.hotword.HotWordStorage
import kotlinx.coroutines.launch
import themestats.ThemeStatsStore
import toast.ToastUtil
import java.lang.ref.WeakReference

/**
 * The theme-store kinds of ClickHandler2: 6 the download screen's download/apply button, 7 the
 * apply screen's like, 11 the store's sort button. ClickHandler2 serves a dozen screens of other
 * programs and stays out of the build until they exist.
 */
class StoreClickHandler2(@JvmField val target: Any, @JvmField val actionId: Int) :
    View.OnClickListener {
    /**
     * target must be the type that the actionId branch casts to, or the cast throws
     * ClassCastException.
     */
    override fun onClick(view: View) {
        when (actionId) {
            6 -> {
                val button: DownLoadButton = target as DownLoadButton
                // With no download activity attached to the button, the click does nothing.
                val activity = button.downloadActivity ?: return
                val status = button.status
                // Network is checked first, so with no connection neither status branch runs.
                if (!NetworkUtils.isNetworkAvailable(activity.applicationContext)) {
                    ToastUtil.makeText(activity, R.string.network_error, 0)
                        .show()
                } else if (status == 0) {
                    val isPrimeTheme: Boolean = activity.themeInfo.isPrime
                    // A prime theme opens the prime dialog instead of downloading unless both
                    // HotWordStorage.isLoaded and KKStoreTabHostActivity.isPrime are true.
                    if (isPrimeTheme && !HotWordStorage.isLoaded) {
                        ThemeDownloadActivity.showPrimeDialog(activity)
                        return
                    }
                    if (isPrimeTheme && !KKStoreTabHostActivity.isPrime) {
                        ThemeDownloadActivity.showPrimeDialog(activity)
                        return
                    }
                    // TextUtils.isEmpty is true for null as well as "", so a theme without a
                    // download URL shows the same network error toast.
                    if (!NetworkUtils.isNetworkAvailable(activity.applicationContext) || TextUtils.isEmpty(
                            activity.themeInfo.downloadUrl
                        )
                    ) {
                        ToastUtil.makeText(activity, R.string.network_error, 0)
                            .show()
                        return
                    }
                    // A download starts only while downloadHandler.state is 0, so taps during a
                    // running download launch nothing.
                    if (activity.downloadHandler.state == 0) {
                        val downloadViewModel = activity.viewModel
                        val themeInfo = activity.themeInfo
                        val downloadLink: String = themeInfo.downloadUrl
                        val themePath: String = themeInfo.outputPath
                        // The download runs in viewModelScope, so it is cancelled when the view
                        // model is cleared.
                        downloadViewModel.viewModelScope.launch {
                            downloadViewModel.download(downloadLink, themePath, themeInfo)
                        }
                    }
                } else if (status == 2) {
                    val themeInfo = activity.themeInfo
                    // The flag is set before anything is sent, so a second tap while applying
                    // returns here and sends neither broadcast again nor opens a second dialog.
                    if (themeInfo.isApplying) return
                    themeInfo.isApplying = true
                    val intent = Intent("action_download_and_apply_theme")
                    intent.putExtra("extra_theme_package_name", activity.themeInfo.packageName)
                    // setPackage limits the broadcast to this app's own receivers. The second
                    // broadcast below is restricted the same way.
                    intent.setPackage(activity.packageName)
                    activity.sendBroadcast(intent)
                    val themeDownloadDialog = ThemeDownloadDialog(
                        activity.mContext,
                        R.style.ThemeCustomDialog,
                        R.layout.theme_download_dialog
                    )
                    activity.downloadDialog = themeDownloadDialog
                    themeDownloadDialog.setProgressStyle(0)
                    themeDownloadDialog.setCancelable(true)
                    val window = themeDownloadDialog.window
                    if (window != null) {
                        window.attributes.gravity = Gravity.CENTER
                    }
                    themeDownloadDialog.setCanceledOnTouchOutside(true)
                    themeDownloadDialog.show()
                    val intent2 = Intent(activity.packageName + ".ACTION_APPLY_THEME")
                    intent2.putExtra("EXTRA_THEME_FILE_NAME", activity.themeInfo.name)
                    intent2.putExtra("EXTRA_THEME_PKG", activity.themeInfo.packageName)
                    intent2.putExtra("EXTRA_THEME_NAME", activity.themeInfo.name)
                    intent2.setPackage(activity.packageName)
                    activity.sendBroadcast(intent2)
                    ThemeLiveDataHub.update(activity.themeInfo)
                    ThemeStatsStore.record(activity.mContext, FileUtils.themePath, activity.themeInfo.name)
                    activity.downloadHandler.postDelayed(androidx.activity.a(activity, 26), 500L)
                    // use the theme's own wallpaper if one was unpacked, else fall back
                    val themeName = activity.themeInfo.name.trim()
                    // The name is trimmed before building paths, so " Ocean " looks for themePath
                    // + "Ocean/wallpaper.jpg". The jpg is tried before the png; if both exist the
                    // jpg wins, and if neither exists the default wallpaper is applied.
                    val jpgPath = FileUtils.themePath + themeName + "/wallpaper.jpg"
                    val pngPath = FileUtils.themePath + themeName + "/wallpaper.png"
                    if (FileUtils.fileExists(jpgPath)) {
                        val task = WallpaperLoadTask(1)
                        // The task holds the activity only through a WeakReference, so it does not
                        // keep a finished activity in memory while the file loads.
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
                // The like count and liked flag are keyed by theme name when downloadUrl is
                // non-null, else by package name. activity.likeNum itself is never changed; only
                // the shown text, stored count and themeInfo get the new value. Example: likeNum
                // 10 and not liked gives 11 everywhere; if already liked it gives 9.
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
                    return
                }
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
            11 -> {
                val themeStoreFragment: ThemeStoreFragment = target as ThemeStoreFragment
                val activity = themeStoreFragment.activity
                if (activity != null) {
                    val materialAlertDialogBuilder =
                        MaterialAlertDialogBuilder(activity, R.style.LibTheme_MD_Dialog)
                    materialAlertDialogBuilder.setTitle(R.string.theme_sort)
                    // The chosen row index maps into this array, so theme_sort_array needs exactly
                    // three entries in the same order.
                    val themeSortsValue: IntArray = intArrayOf(0, 1, 2)
                    val sortNames = themeStoreFragment.resources.getStringArray(R.array.theme_sort_array)
                    val sharedPreferences = activity.getSharedPreferences("store_pref_file", 0)
                    var checkedItem = 2
                    try {
                        // getInt throws if the key was stored as another type. The bad entry is
                        // removed so later reads get the default 2, which is also used for this
                        // dialog.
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
                    // The corner size is applied only when the builder's background is a
                    // MaterialShapeDrawable; any other background keeps its own shape.
                    if (background is MaterialShapeDrawable) {
                        background.setCornerSize(
                            themeStoreFragment.resources
                                .getDimension(R.dimen.theme_card_round_corner)
                        )
                    }
                    materialAlertDialogBuilder.show()
                }
            }
        }
    }
}
