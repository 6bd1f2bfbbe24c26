package com.p.launcher

import app.iconcustom.GridControlProvider
import helper.AnalyticsHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.billing.RateClickListener
import app.billing.LaterClickListener
import android.content.DialogInterface
import android.app.Activity
import android.app.backup.BackupManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.window.embedding.f_2
import app.ads.AdManager
import app.prefs.PrefsManager
import com.p.ad.billing.UpgradePrimeDialogActivity
import app.launcher.util.BackupPrefsListener
import com.badlogic.gdx.backends.android.AndroidFragmentApplication
import com.example.search.SearchActivity
import com.gallerio.compat.LiveWallpaperDisplayView
import com.p.launcher.allapps.AllAppsContainerView
import com.p.launcher.folder.FolderIcon
import com.p.launcher.dialog.SetDefaultLauncherDialog
import com.p.launcher.setting.LauncherPrefs
import com.p.launcher.setting.SettingsActivity
import com.p.launcher.setting.dock.DockBgSettingActivity
import com.p.launcher.util.OsUtil
import com.p.launcher.widget.custom.MediaListenerService
import com.p.launcher.widget.custom.ComposeClockWeatherWidgetView
import com.p.launcher.widget.custom.PhotoSelectTask
import com.p.launcher.welcomeguide.QuickSettingActivity
import com.welrovan.plauncher.R
import com.welrovan.sidebar.SidebarContainerView
import com.welrovan.theme.ThemeStoreUtils
import kotlinx.coroutines.launch

/**
 * The home screen: the program's start (MAIN, LAUNCHER, HOME in the manifest). On the first run
 * (pref_first_run_welcome not yet false) it opens the first-run guide, which clears the flag; on a
 * later start it opens the Prime upsell for an unpaid user who hasn't ticked its "don't show again".
 * The drag layer stacks the workspace, the dock under it and the apps view; the window reaches
 * behind the navigation bar, where only the dock's background may go. Other screens reach the
 * launcher through the receivers registered in onCreate.
 */
open class Launcher : AppCompatActivity(), AndroidFragmentApplication.Callbacks {

    companion object {
        const val PREF_FIRST_RUN_WELCOME = "pref_first_run_welcome"
        const val EXTRA_FROM_NEW_USER = "extra_from_new_user"
        /** The unlock screen's request before the hidden apps open (see LauncherUtils gesture 1). */
        const val REQUEST_UNLOCK_HIDDEN_APPS = 1101
        const val ACTION_APPLY_ICON_PACK = "apply_icon_pack"
        const val EXTRA_ICON_PACK = "extra_icon_pack"
        /** Set with the time of the guide's default-home request; the launcher asks again a day later. */
        const val PREF_SET_DEFAULT_CHECK = "set_default_launcher_check"
        const val PREF_SET_DEFAULT_TIMES = "set_default_launcher_times"
        const val SET_DEFAULT_INTERVAL = 24 * 60 * 60 * 1000L
    }

    lateinit var dragLayer: DragLayer
    lateinit var mWorkspace: Workspace
    lateinit var appsView: AllAppsContainerView
    /** The dock: one row of apps at the bottom, under every page. */
    lateinit var dock: ViewGroup
    /** The navigation bar's height at the window's bottom (from the window insets). */
    private var navigationBarHeight = 0
    /** The side panel, shown while pref_desktop_enable_side_bar is on. */
    lateinit var sidebar: SidebarContainerView
    lateinit var iconCache: IconCache
    /** The 3D or live wallpaper behind the workspace (the saved one, followed while attached). */
    lateinit var liveWallpaperDisplayView: LiveWallpaperDisplayView
    /** Asks for a backup whenever a setting changes (held here: preferences keep listeners weakly). */
    lateinit var backupListener: BackupPrefsListener
    /** The clock widget whose photo is being picked (set before imageSinglePick is launched). */
    var customClockWeatherWidgetView: ComposeClockWeatherWidgetView? = null
    /** Picks one image; it becomes the photo of customClockWeatherWidgetView. */
    val imageSinglePick: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            val view = customClockWeatherWidgetView
            if (uri != null && view != null) {
                lifecycleScope.launch { PhotoSelectTask(view, uri)() }
            }
        }

    /** Receives what other screens send: an icon pack or theme to apply, an app to put on or find on the desktop. */
    val launcherReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return
            when (action) {
                ACTION_APPLY_ICON_PACK -> {
                    LauncherPrefs.getPrefs(context).edit()
                        .putString(IconCache.PREF_ICON_PACK, intent.getStringExtra(EXTRA_ICON_PACK) ?: "").apply()
                    reloadIcons()
                }
                // iconcustom: an icon setting of the grid_control provider changed
                GridControlProvider.ACTION_UPDATE -> reloadIcons()
                "$packageName.ACTION_APPLY_THEME" -> {
                    ThemeStoreUtils.setThemePackageName(context, intent.getStringExtra("EXTRA_THEME_PKG"))
                    reloadIcons()
                }
                "$packageName.ACTION_SEND_TO_DESKTOP" -> {
                    // sent as ComponentName.toString(): "ComponentInfo{pkg/cls}"
                    val text = intent.getStringExtra("componentName") ?: return
                    val component = ComponentName.unflattenFromString(
                        text.removePrefix("ComponentInfo{").removeSuffix("}")) ?: return
                    mWorkspace.addApp(component)
                }
                "$packageName.ACTION_PISITIONING" -> {
                    val component = intent.getParcelableExtra<ComponentName>("componentName") ?: return
                    showWorkspace(false)
                    // an app with no icon on the desktop is put there first, then shown
                    mWorkspace.addApp(component)
                    mWorkspace.locateApp(component)
                }
                Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REMOVED, Intent.ACTION_PACKAGE_CHANGED ->
                    appsView.onAppInstallChange()
                "action_show_rate_dialog" -> showRateDialog()
                MediaListenerService.ACTION_BADGE_UPDATE -> redrawIcons(dragLayer)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.launcher)
        AdManager.initAdManager(this)
        dragLayer = findViewById<DragLayer>(R.id.drag_layer)!!
        mWorkspace = findViewById<Workspace>(R.id.workspace)!!
        appsView = findViewById<AllAppsContainerView>(R.id.apps_view)!!
        dock = findViewById<ViewGroup>(R.id.dock)!!
        mWorkspace.dock = dock
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = Color.TRANSPARENT
        ViewCompat.setOnApplyWindowInsetsListener(dragLayer) { layer, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            layer.setPadding(bars.left, bars.top, bars.right, 0)
            navigationBarHeight = bars.bottom
            (appsView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bars.bottom
            updateDock()
            insets
        }
        sidebar = findViewById<SidebarContainerView>(R.id.sidebar)!!
        liveWallpaperDisplayView = findViewById<LiveWallpaperDisplayView>(R.id.live_wallpaper_display_view)!!
        iconCache = IconCache(this)
        if (!LauncherPrefs.getBooleanCustomDefault(this, LauncherProvider.PREF_DEFAULT_WORKSPACE_LOADED, false)) {
            // the first run's home screen: apps and widgets of assets/default_workspace.xml
            f_2(3, this, assets).run()
        }
        mWorkspace.bind(iconCache)
        mWorkspace.gestures = LauncherGestures(this)
        appsView.bind(iconCache)
        backupListener = BackupPrefsListener(BackupManager(this))
        LauncherPrefs.getPrefs(this).registerOnSharedPreferenceChangeListener(backupListener)

        val filter = IntentFilter()
        filter.addAction(ACTION_APPLY_ICON_PACK)
        filter.addAction(GridControlProvider.ACTION_UPDATE)
        filter.addAction("$packageName.ACTION_APPLY_THEME")
        filter.addAction("$packageName.ACTION_SEND_TO_DESKTOP")
        filter.addAction("$packageName.ACTION_PISITIONING")
        filter.addAction("action_show_rate_dialog")
        filter.addAction(MediaListenerService.ACTION_BADGE_UPDATE)
        registerOwnReceiver(filter)
        val packages = IntentFilter()
        packages.addAction(Intent.ACTION_PACKAGE_ADDED)
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED)
        packages.addAction(Intent.ACTION_PACKAGE_CHANGED)
        packages.addDataScheme("package")
        registerOwnReceiver(packages)

        if (LauncherPrefs.getBooleanCustomDefault(this, PREF_FIRST_RUN_WELCOME, true)) {
            // the first-run guide; it clears the flag as soon as it opens
            startActivity(Intent(this, QuickSettingActivity::class.java).putExtra(EXTRA_FROM_NEW_USER, true))
        } else if (!OsUtil.isPrimeUser(this) && !PrefsManager.getInstance(this)
                .getBoolean("launcher_extra_pre_name", "no_show_popup_prime", false)) {
            // the Prime upsell, until the user is Prime or ticks "don't show again"
            startActivity(Intent(this, UpgradePrimeDialogActivity::class.java))
        }
    }

    private fun registerOwnReceiver(filter: IntentFilter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(launcherReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(this, launcherReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(launcherReceiver)
        LauncherPrefs.getPrefs(this).unregisterOnSharedPreferenceChangeListener(backupListener)
    }

    override fun onResume() {
        super.onResume()
        // the hidden-apps gesture hides the layer while that screen is shown
        dragLayer.visibility = View.VISIBLE
        sidebar.visibility = if (LauncherPrefs.getBooleanCustomDefault(
                this, SidebarContainerView.PREF_ENABLE_SIDE_BAR, false)) View.VISIBLE else View.GONE
        // a wallpaper change that came while paused is shown now
        liveWallpaperDisplayView.ready = true
        liveWallpaperDisplayView.pendingLoad?.let {
            liveWallpaperDisplayView.post(it)
            liveWallpaperDisplayView.pendingLoad = null
        }
        liveWallpaperDisplayView.holder?.resume()
        // a change made in the dock background settings
        updateDock()
        askDefaultLauncher()
    }

    override fun onPause() {
        super.onPause()
        liveWallpaperDisplayView.ready = false
        liveWallpaperDisplayView.holder?.pause()
    }

    /**
     * Once the guide has asked to be the default home app (set_default_launcher_check), asks again
     * with SetDefaultLauncherDialog at most once a day while another app is the default.
     */
    private fun askDefaultLauncher() {
        val prefs = LauncherPrefs.getPrefs(this)
        if (!prefs.getBoolean(PREF_SET_DEFAULT_CHECK, false) || SettingsActivity.isDefaultKKLauncher(this)) {
            return
        }
        val now = System.currentTimeMillis()
        if (now - prefs.getLong(PREF_SET_DEFAULT_TIMES, 0L) >= SET_DEFAULT_INTERVAL) {
            prefs.edit().putLong(PREF_SET_DEFAULT_TIMES, now).apply()
            SetDefaultLauncherDialog(this).show()
        }
    }

    /**
     * The dock's background shows while ui_dock_background_enable is on (DockBgSettingActivity);
     * with ui_dock_navigation_bar_bg_enable on, the dock reaches down behind the navigation bar,
     * its apps staying above it. The workspace ends above the dock.
     */
    fun updateDock() {
        val behindNavigationBar = LauncherPrefs.getBooleanCustomDefault(
            this, DockBgSettingActivity.PREF_NAV_BAR_BG_ENABLE, false)
        val height = resources.getDimensionPixelSize(R.dimen.dock_height)
        val lp = dock.layoutParams as FrameLayout.LayoutParams
        lp.height = height + if (behindNavigationBar) navigationBarHeight else 0
        lp.bottomMargin = if (behindNavigationBar) 0 else navigationBarHeight
        dock.layoutParams = lp
        dock.setPadding(0, 0, 0, if (behindNavigationBar) navigationBarHeight else 0)
        val background = LauncherPrefs.getBooleanCustomDefault(this, DockBgSettingActivity.PREF_DOCK_BG_ENABLE, true)
        dock.background = if (background) ColorDrawable(getColor(R.color.dock_background)) else null
        (mWorkspace.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = height + navigationBarHeight
        mWorkspace.requestLayout()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mWorkspace.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_UNLOCK_HIDDEN_APPS && resultCode == Activity.RESULT_OK) {
            dragLayer.visibility = View.INVISIBLE
            HideAppsShowActivity.startActivity(this)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        mWorkspace.openFolder?.let {
            it.close()
            return
        }
        if (appsView.visibility == View.VISIBLE || mWorkspace.overviewMode) {
            showWorkspace(true)
        }
    }

    /** The "rate for free Prime" prompt: Rate opens the app's store page, Later only closes it. */
    fun showRateDialog() {
        val firstTime = AnalyticsHelper.lastRateTime == 0L
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.rate_prime_title)
            .setMessage(R.string.rate_prime_message)
            .setPositiveButton(R.string.rate_prime_rate, null)
            .setNegativeButton(R.string.rate_prime_later, null)
            .show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            RateClickListener(this, firstTime).onClick(it)
            dialog.dismiss()
        }
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
            LaterClickListener(this, firstTime).onClick(it)
            dialog.dismiss()
        }
    }

    fun reloadIcons() {
        iconCache.flush()
        for (page in mWorkspace.pages + dock) {
            for (i in 0 until page.childCount) {
                // a folder's icon is its own drawable, not an app's
                val icon = page.getChildAt(i)
                if (icon is BubbleTextView && icon !is FolderIcon && icon.componentName != null) {
                    icon.text = mWorkspace.loadLabel(icon.componentName)
                    f_2(2, icon, iconCache).run()
                }
            }
        }
        appsView.reload()
    }

    /** Redraws the app icons under group (a notification badge came or went). */
    private fun redrawIcons(group: ViewGroup) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is BubbleTextView) child.invalidate() else if (child is ViewGroup) redrawIcons(child)
        }
    }

    fun showAppsView(animated: Boolean, updatePredictedApps: Boolean) {
        mWorkspace.setOverviewMode(false, false)
        mWorkspace.visibility = View.GONE
        appsView.visibility = View.VISIBLE
        if (updatePredictedApps) {
            appsView.reload()
        }
        if (animated) {
            appsView.alpha = 0f
            appsView.animate().alpha(1f).start()
        }
    }

    fun showWorkspace(animated: Boolean) {
        appsView.visibility = View.GONE
        mWorkspace.visibility = View.VISIBLE
        mWorkspace.setOverviewMode(false, animated)
    }

    fun showOverviewMode(animated: Boolean) {
        showWorkspace(false)
        mWorkspace.setOverviewMode(true, animated)
    }

    /** The search gesture (LauncherUtils action 11) opens the launcher's search screen. */
    override fun startSearch(initialQuery: String?, selectInitialQuery: Boolean, appSearchData: Bundle?, globalSearch: Boolean) {
        startActivity(Intent(this, SearchActivity::class.java))
    }

    /** Opens the system's voice search. */
    fun startVoice() {
        val intent = Intent(RecognizerIntent.ACTION_WEB_SEARCH).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    /** libGDX's wallpaper view asks to exit: the home screen stays. */
    override fun exit() {
    }
}
