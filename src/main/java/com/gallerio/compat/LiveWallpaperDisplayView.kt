/*
 * Shows a live wallpaper by hosting a DisplayConfig fragment in the libgdx_frame container, chosen
 * by a stored type and name. Inside a Launcher it restores the saved wallpaper when built and,
 * while attached to a window, follows changes to the name preference; elsewhere it starts on a
 * black background. applyWallpaper resolves an id to a WallpaperItem and then either shows and
 * saves it or opens a progress dialog and starts a DownloadTask. That task reports to an
 * EglWallpaperWorker pointed back at this view. The dialogs map and the ready flag are the state
 * shared with those helper objects.
 */
package com.gallerio.compat

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.ironsource.ny
import com.welrovan.plauncher.R
import com.liveeffectlib.views.LiveEffectSurfaceView
import com.liveeffectlib.wallpaper.WallpaperItem
import com.p.launcher.Launcher
import com.p.launcher.databinding.DownloadProgressContentDialogBinding
import com.p.launcher.welcomeguide.WallpaperSelectFragment
import display.DisplayConfig
import downloader.DownloadItem
import downloader.DownloadTask
import helper.AnalyticsHelper
import app.wallpaper.parallax.DismissCleanupListener
import app.wallpaper.parallax.DownloadProgressDialog
import app.wallpaper.parallax.EglWallpaperWorker
import app.wallpaper.parallax.MeshRenderLifecycleObserver
import app.talranor.renderer.WallpaperListener
import util.Preconditions
import wallpaperholder.WallpaperHolder
import wallpaperstore.BitmapStore

class LiveWallpaperDisplayView : FrameLayout, SharedPreferences.OnSharedPreferenceChangeListener {

    companion object {
        /**
         * Fallback used whenever pref_live_wallpaper_type has not been stored.
         */
        const val defaultType = 0
    }

    @JvmField val surfaceView: LiveEffectSurfaceView
    @JvmField var wallpaperFragment: DisplayConfig? = null

    @JvmField var holder: WallpaperHolder? = null
    @JvmField var dataHolder: WallpaperListener? = null
    @JvmField var currentItem: WallpaperItem? = null
    val prefs: SharedPreferences
    /**
     * Holds one progress dialog per item being downloaded; a key being present means a task for
     * that item was already started, so a repeat request only swaps in the new dialog.
     */
    @JvmField val dialogs = HashMap<WallpaperItem, DownloadProgressDialog>()
    /**
     * Holds the request built in onSharedPreferenceChanged while ready is false.
     */
    @JvmField var pendingLoad: ny? = null
    /**
     * While false, a name change is stored in pendingLoad instead of being shown at once.
     */
    @JvmField var ready = false

    /**
     * With JvmOverloads Kotlin also emits the (Context, AttributeSet) constructor that layout
     * inflation calls, passing defStyle 0.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(context, attrs, defStyle) {
        // The layout must be inflated before findViewById, or surface_view would not be found.
        inflate(context, R.layout.live_wallpaper_display_layout, this)
        surfaceView = findViewById(R.id.surface_view)
        prefs = PreferenceManager.getDefaultSharedPreferences(context)

        // The saved wallpaper is restored only inside a Launcher; in any other host the view stays
        // black until showWallpaper or applyWallpaper is called.
        if (getContext() is Launcher) {
            val name = Preconditions.getLiveWallpaperName(context)
            val type = Preconditions.getPrefs(context).getInt(
                "pref_live_wallpaper_type",
                defaultType
            )
            showWallpaper(type, name)
        } else {
            setBackgroundColor(0xFF000000.toInt())
        }
    }
    
    /**
     * It first looks the id up in wallpaperInfos; if that fails it scans sWallpaperItems by name,
     * and the scan does not stop at a match.
     */
    fun applyWallpaper(id: String?) {
        currentItem = WallpaperSelectFragment.wallpaperInfos[id]
        if (currentItem == null) {
            for (i in WallpaperSelectFragment.sWallpaperItems.indices) {
                val temp = id == WallpaperSelectFragment.sWallpaperItems[i].name
                if (temp) {
                    currentItem = WallpaperSelectFragment.sWallpaperItems[i]
                    val dialog = currentItem ?: break
                    // The local copy is used only if its stored version is at least the item's
                    // version and the files exist; for example, stored version 2 against item
                    // version 3 starts a download.
                    if (Preconditions.getWallpaperVersion(context, dialog.name)
                        >= dialog.version && AnalyticsHelper.isWallpaperDownloaded(
                            context,
                            dialog.name
                        )
                    ) {
                        // The type is stored before the name, and onSharedPreferenceChanged reads
                        // the type only when the name key changes.
                        Preconditions.setLiveWallpaperType(context, dialog.type)
                        Preconditions.setLiveWallpaperName(context, dialog.name)
                        showWallpaper(dialog.type, dialog.name)
                    } else {
                        val downloadProgressDialog = DownloadProgressDialog(context)
                        val binding = DownloadProgressContentDialogBinding.inflate(
                            LayoutInflater.from(downloadProgressDialog.context))
                        downloadProgressDialog.binding = binding
                        downloadProgressDialog.show()
                        // A task for this item is already running, so only the visible dialog is
                        // replaced and no second download starts.
                        if (dialogs.containsKey(dialog)) {
                            dialogs[dialog] = downloadProgressDialog

                        } else {
                            val context = context
                            val outputPath = AnalyticsHelper.getWallpaperDir(
                                context
                            )
                            // The archive is saved as the wallpaper name plus .zip in the
                            // wallpaper directory, and outputPath fills two constructor slots.
                            val outputName = dialog.name + ".zip"
                            val downloader = DownloadItem(
                                dialog.url,
                                outputPath,
                                outputName,
                                outputPath
                            )
                            val fileToDownloads = mutableListOf<DownloadItem>()
                            fileToDownloads.add(downloader)
                            val task = DownloadTask(
                                fileToDownloads
                            )
                            // The dialog is registered here before the task starts, so the worker
                            // and the dismiss listener can both look it up by item.
                            dialogs[dialog] = downloadProgressDialog

                            downloadProgressDialog.setOnDismissListener(
                                DismissCleanupListener(
                                    this,
                                    dialog
                                )
                            )
                            // The worker becomes the task's listener; its eglDisplay and
                            // eglContext fields receive the Context and the wallpaper name.
                            val callback = EglWallpaperWorker()

                            task.listener = callback.apply {
                                target = this@LiveWallpaperDisplayView
                                eglDisplay = context
                                eglContext = dialog.name
                                item = dialog
                            }
                            val executor = AsyncTask.THREAD_POOL_EXECUTOR
                            // The task runs on the shared AsyncTask thread pool with an empty
                            // argument array.
                            task.executeOnExecutor(executor, *arrayOfNulls(0))
                        }
                    }
                }
            }
        } else {
            // A hit in wallpaperInfos is shown at once, with no version or download check.
            showWallpaper(currentItem!!.type, currentItem!!.name)
            Preconditions.setLiveWallpaperType(context, currentItem!!.type)
            Preconditions.setLiveWallpaperName(context, currentItem!!.name)

        }

    }
    /**
     * A null or empty name hides the view. Otherwise the view's context must be an
     * AppCompatActivity, because it is cast to one to reach its fragment manager.
     */
    fun showWallpaper(type: Int, name: String?) {
        if (!TextUtils.isEmpty(name)) {
            if (getContext() is Launcher) {
                this.visibility = VISIBLE

            }
            else {
                visibility = VISIBLE
            }
            (context as AppCompatActivity).run {
                // Each call builds a fresh DisplayConfig; replace swaps out the previous one in
                // libgdx_frame, while add is used when none exists yet.
                if (wallpaperFragment != null) {
                    wallpaperFragment = DisplayConfig(this)
                    supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.libgdx_frame, wallpaperFragment!!)
                        .commit()
                } else {
                    wallpaperFragment = DisplayConfig(this)
                    wallpaperFragment?.let {
                        supportFragmentManager
                            .beginTransaction()
                            .add(R.id.libgdx_frame, it)
                            .commit()
                    }
                }
                // The observer is attached to the new fragment's lifecycle and carries this view,
                // the type, the name and the activity.
                wallpaperFragment?.lifecycle?.addObserver(
                    MeshRenderLifecycleObserver(this@LiveWallpaperDisplayView, type, name, this)
                )
            }
        } else {
            visibility = GONE
        }
    }

    /**
     * Registering here and unregistering on detach keeps this listener tied to the time the view
     * sits in a window, and only in a Launcher.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (getContext() is Launcher) {
            prefs.registerOnSharedPreferenceChangeListener(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (getContext() is Launcher) {
            prefs.unregisterOnSharedPreferenceChangeListener(this)
        }
    }

    /**
     * Only the name key triggers a reload; the type is read alongside it from the same
     * preferences.
     */
    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        if ("pref_live_wallpaper_name" == key) {
            val wallpaperName = prefs.getString(key, "")
            val type = prefs.getInt("pref_live_wallpaper_type", defaultType)
            if (ready) {
                showWallpaper(type, wallpaperName)
            } else {
                // Not ready yet: keep the request for later
                pendingLoad = ny(
                    this,
                    wallpaperName,
                    type
                )
            }

            // The preview image is decoded only to update BitmapStore; a null result or any
            // exception leaves the stored bitmap unchanged.
            try {
                val wp: Bitmap? = BitmapFactory.decodeFile(
                    AnalyticsHelper.getWallpaperImagePath(
                        context, wallpaperName
                    ), null
                )

                if (wp != null) {
                    BitmapStore.getInstance(context).setBitmap(wp)
                }
            } catch (e: Exception) {
            }
        }
    }
}
