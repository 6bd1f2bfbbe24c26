/*
 * Hosts the icon studio screen. onCreate builds three edit fragments (logo, background, global)
 * with matching tabs. It also wires the toolbar buttons, a pinch-zoom preview and an app-local
 * "UPDATE_ICONS" receiver, and starts one startup coroutine on the lifecycle scope and one on
 * Dispatchers.IO. Edits come back through notifyConfigChanged, which saves with a 100 ms throttle
 * and re-emits configFlow to ActivityFlowSink; refreshIcons instead reloads icons under
 * SaveConfigCoroutine.configLock before emitting. Storage needs both a runtime read permission and
 * a persisted directory grant. exportIconPack writes the config, preview and images to disk and
 * clears needsNewIconPack, which otherwise makes refreshIcons open the new-pack dialog.
 */
package com.galnerel.edit.studio

import android.Manifest
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.EditText

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.gson.Gson
import com.galnerel.edit.studio.bean.IconConfig
import com.welrovan.plauncher.R

import com.welrovan.plauncher.databinding.ActivityMainBinding

import iconpack.IconPackManager

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import app.customize.BackgroundEditFragment
import app.customize.DispatchClickListener
import app.customize.IconEditFragment
import panel.IconPackManagerInitializer
import app.customize.LogoEditFragment
import app.customize.PackEntry

import app.customize.ConfigSheetOpener
import editor.ConfigSheetClickListener
import editor.CreatedToastTask
import editor.DirectoryGrantCallback
import editor.CreateConfigClickListener
import editor.DirectoryAccessContract
import editor.IoStartupCoroutine
import app.jalrovik.ActivityFlowSink
import app.jalrovik.LaunchJalroVikCoroutine
import app.jalrovik.LoadIconsCoroutine
import editor.MainClickListener
import app.jalrovik.MainPageChangeListener
import app.jalrovik.PageZoomListener
import app.jalrovik.PermissionUtils
import editor.SaveConfigCoroutine
import app.jalrovik.ScaleTouchListener
import app.jalrovik.TabSelectionListener
import editor.Throttle
import app.jalrovik.ToolbarClickListener
import app.wallpaper.util.WallpaperUtils
import app.support.DisplayUtils
import app.wallpaper.parallax.WallpaperPagerAdapter
import dialog.PermissionDialogClickListener

class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding
    /**
     * Config that exportIconPack prefers over editedConfigFlow's value; the export also writes the
     * new title into it.
     */
    var iconConfig: IconConfig? = null
    var counter: Int = 0
    /**
     * While true, refreshIcons shows the new-pack dialog and returns without loading; only
     * exportIconPack sets it back to false here.
     */
    var needsNewIconPack: Boolean = false

    /**
     * Assigned only when checkStoragePermission runs with setupLauncher true and no persisted
     * icon_studio grant exists; otherwise it stays null.
     */
    var permissionLauncher: ActivityResultLauncher<*>? = null
    lateinit var broadcastReceiver: BroadcastReceiver
    @JvmField
    val TAG: String = "MainActivity"
    val ioScope = CoroutineScope(Dispatchers.IO)
    val iconConfigState = MutableStateFlow<List<Any>>(emptyList())
    val iconConfigFlow: StateFlow<List<Any>> = iconConfigState.asStateFlow()
    /**
     * Holds the config being edited; onCreate hands its value at that moment to each edit
     * fragment, and exportIconPack sets its title as well.
     */
    val editedConfigState: MutableStateFlow<IconConfig?> = MutableStateFlow(null)
    val editedConfigFlow: StateFlow<IconConfig?> = editedConfigState.asStateFlow()
    @JvmField
    val configFlow = MutableStateFlow<Any?>(null)
    val LOGO_TAB: String = "Logo"
    val BACKGROUND_TAB: String = "Background"
    val GLOBAL_TAB: String = "Global"
    val layerListState = MutableStateFlow<List<Any>>(ArrayList())
    val layerListFlow: StateFlow<List<Any>> = layerListState.asStateFlow()
    val selectedLayerState = MutableStateFlow<Any?>(null)
    val selectedLayerFlow: StateFlow<Any?> = selectedLayerState.asStateFlow()
    val iconPackManager by lazy(IconPackManagerInitializer(this, 2))
    val dataSource get() = iconPackManager
    @JvmField
    val layersFlow = MutableStateFlow<List<IconEditFragment>>(emptyList())
    /**
     * Starts as the "config" intent extra or empty; showNewIconPackDialog only generates a unique
     * name when this equals "IconPack", and exportIconPack overwrites it with the exported title.
     */
    var pendingTitle = String()
    /**
     * Its lastTime is shared by every saveConfigThrottled call on this activity, so all edits
     * count against one window.
     */
    val throttle = Throttle()

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * The config-changed notifier of the icon studio, called after every edit of a sheet: saves
         * the edited config (throttled) and redraws the preview with it. It does not go through
         * refreshIcons, which reloads the saved config and asks for a new pack first.
         */
        @JvmStatic
        fun notifyConfigChanged(context: Context) {
            var c: Context? = context
            // Unwraps nested ContextWrappers so a themed or wrapped context still reaches the
            // activity; a context with no MainActivity underneath makes the call return without
            // saving or redrawing.
            while (c is android.content.ContextWrapper && c !is MainActivity) c = c.baseContext
            val activity = c as? MainActivity ?: return
            activity.saveConfigThrottled()
            activity.lifecycleScope.launch { ActivityFlowSink(activity).emit(activity.configFlow.value) }
        }


        // Only bit 2 of mask is read, and it forces setupLauncher to false. Example: mask 1 gives
        // 1 and 2 = 0, so setupLauncher passes through; mask 3 gives 3 and 2 = 2, so no launcher
        // is registered. checkPermission is always true here.
        fun requestStoragePermission(activity: MainActivity, setupLauncher: Boolean, mask: Int) {
            activity.checkStoragePermission(true, if (mask and 2 != 0) false else setupLauncher)
        }

        // Writes configs.json and preview.png into dir, gathers decoration, texture and icon
        // images into the per-config directory, merges previewDir into dir, then updates activity
        // state. An IOException from a write propagates to the caller, and files written before it
        // stay in place.
        @Throws(IOException::class)
        fun exportIconPack(
            activity: MainActivity,
            context: Context,
            dir: File,
            title: String,
            previewDir: File?
        ) {

            val configsDir = File(dir, "configs.json")
            val config = activity.iconConfig ?: activity.editedConfigFlow.value
            val editedConfig = activity.editedConfigState.value
            // The title is set on both config objects before serializing, so the JSON and the
            // getIconConfigDir lookup below both use the new title.
            editedConfig?.title = title
            config?.title = title
            val json = Gson().toJson(config)
            configsDir.writeText(json)
            val preview = File(dir, "preview.png")
            // Captures whatever the preview image view currently shows; for PNG the quality
            // argument of 100 has no effect because the format is lossless.
            val originalBitmap = activity.binding.previewImage.drawable.toBitmap()
            FileOutputStream(preview).use { outStream ->
                originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream)
            }

            // Requires a config from iconConfig or editedConfigFlow; the !! throws a
            // NullPointerException at this point if both are null.
            val packageName = config!!.iconPack
            val iconPackManager: IconPackManager = activity.iconPackManager.value
            val configName = config.title
            val iconPackDir = WallpaperUtils.getIconPackDir(context, packageName)
            val configDir = WallpaperUtils.getIconConfigDir(context, configName)
            val packDir = File(configDir)
            val dirFile = File(iconPackDir)

            // Each decoration is read from icon_studio/decoration in the app's external files dir;
            // a missing file, or one BitmapFactory cannot decode, yields null and is skipped
            // without error.
            for (decoration in config.global.decorations) {
                val decorationFile =
                    File("${context.getExternalFilesDir(null)?.absolutePath}/icon_studio/decoration/${decoration.name}")
                val bitmap = if (decorationFile.exists()) {
                    BitmapFactory.decodeFile(decorationFile.absolutePath)
                } else {
                    null
                }
                bitmap?.let {
                    val ddd = File(packDir, decoration.name)
                    FileOutputStream(ddd).use { outStream ->
                        it.compress(Bitmap.CompressFormat.PNG, 100, outStream)
                    }
                }
            }
            // The texture image is exported only when the texture is enabled, and its file name is
            // the texture type.
            if (config.global.texture.enabled) {
                val textureName = config.global.texture.type
                val textureFile =
                    File("${context.getExternalFilesDir(null)?.absolutePath}/icon_studio/texture/$textureName")
                val textureBitmap = if (textureFile.exists()) {
                    BitmapFactory.decodeFile(textureFile.absolutePath)
                } else {
                    null
                }
                textureBitmap?.let {
                    val ddd = File(packDir, config.global.texture.type)
                    FileOutputStream(ddd).use { outStream ->
                        it.compress(Bitmap.CompressFormat.PNG, 100, outStream)
                    }
                }
            }
            // When a directory for this icon pack exists, it is copied over the config directory,
            // replacing same-named files; otherwise the bundled appfilter and this app's drawables
            // are written instead.
            if (dirFile.exists()) {
                if (!packDir.exists()) {
                    packDir.mkdirs()
                }
                dirFile.copyRecursively(
                    target = packDir,
                    overwrite = true,
                )
            } else {
                val appfilter = File(packDir, "appfilter.xml")
                // A failure while copying appfilter.xml is only logged, and the icon loop below
                // still runs.
                try {
                    context.resources.openRawResource(R.raw.appfilter_android_wallpaper_iconpack)
                        .use { inputStream ->
                            appfilter.outputStream().use { outputStream ->
                                inputStream.copyTo(outputStream)
                            }
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Every name in every icon-map list is looked up as a drawable of this app's
                // package. getIdentifier returns 0 for an unknown name, so such names are skipped.
                // Each found drawable is written as <name>.png, and a repeated name overwrites the
                // earlier file.
                for (list in iconPackManager.getIconMap().values) {
                    for (drawableName in list) {
                        val resId = context.resources.getIdentifier(
                            drawableName, "drawable", context.packageName
                        )
                        if (resId > 0) {
                            val drawable = BitmapFactory.decodeResource(
                                context.resources, resId
                            )
                            val drawableFile = File(
                                packDir, "${drawableName}.png"
                            )
                            FileOutputStream(drawableFile).use { outStream ->
                                drawable.compress(
                                    Bitmap.CompressFormat.PNG,
                                    100,
                                    outStream
                                )
                            }
                        }
                    }
                }
            }

            if (previewDir != null) {
                // Merges previewDir into dir without overwriting existing files and skips any copy
                // error; previewDir is then deleted whether or not every file was copied.
                previewDir.copyRecursively(dir, false) { _, _ -> OnErrorAction.SKIP }
                previewDir.deleteRecursively()
            }
            // Keeping the title lets a later showNewIconPackDialog prefill it, and clearing
            // needsNewIconPack lets refreshIcons load again. The toast is posted to the UI thread
            // so this method may be called from a background thread.
            activity.pendingTitle = title
            activity.iconConfig?.title = title
            activity.needsNewIconPack = false
            activity.runOnUiThread(CreatedToastTask(context, title))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // A missing extra gives an empty title, which showNewIconPackDialog keeps as is rather
        // than numbering it.
        pendingTitle = intent?.getStringExtra("config") ?: ""
        // Startup work is split: this coroutine runs on lifecycleScope and is cancelled when the
        // activity is destroyed, while the next one runs on ioScope with Dispatchers.IO.
        lifecycleScope.launch(block = LaunchJalroVikCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        ioScope.launch(block = IoStartupCoroutine(this, null))
        val f0 = LogoEditFragment()
        // Each fragment gets the value editedConfigState holds at creation; a later change to the
        // flow is not passed on by this assignment.
        f0.iconConfig = editedConfigState.value

        val f1: BackgroundEditFragment = BackgroundEditFragment()
        f1.iconConfig = editedConfigState.value

        val f4: ConfigSheetOpener = ConfigSheetOpener()
        f4.iconConfig = editedConfigState.value

        // listOf fixes the order that the index lookups below and the tab order depend on.
        val tabList: List<IconEditFragment> = listOf(f0, f1, f4)

        layersFlow.value = tabList

        val items: MutableList<PackEntry> = ArrayList<PackEntry>()
        val f0i = layersFlow.value[0]
        items.add(PackEntry("Logo", R.drawable.ic_launcher_foreground))
        items.add(PackEntry("Color", R.drawable.ic_fill_light))
        items.add(PackEntry("Stroke", R.drawable.ic_storke))
        items.add(PackEntry("InnerShadow", R.drawable.icon_in_shadow_ic))
        items.add(PackEntry("Shadow", R.drawable.icon_out_shadow_ic))
        items.add(PackEntry("LongShadow", R.drawable.icon_long_shadow_ic))
        items.add(PackEntry("Blur", R.drawable.ic_logo_blur))
        items.add(PackEntry("第三方前景图", R.drawable.icon_long_shadow_ic))
        f0i.updateItems(items)

        val items2: MutableList<PackEntry> = ArrayList<PackEntry>()
        val f1i = layersFlow.value[1]
        items2.add(PackEntry("Shape", R.drawable.lib_ic_adaptive_shape_square_round))
        items2.add(PackEntry("Color", R.drawable.ic_fill_light))
        items2.add(PackEntry("Stroke", R.drawable.ic_storke))
        items2.add(PackEntry("InnerShadow", R.drawable.icon_in_shadow_ic))
        items2.add(PackEntry("Shadow", R.drawable.icon_out_shadow_ic))
        f1i.updateItems(items2)

        val items4: MutableList<PackEntry> = ArrayList<PackEntry>()
        val f4i = layersFlow.value[2]

        items4.add(PackEntry("Glossy", R.drawable.lib_ic_adaptive_shape_square_round))
        items4.add(PackEntry("Texture", R.drawable.lib_ic_adaptive_shape_square_round))
        items4.add(PackEntry("Decoration", R.drawable.lib_ic_adaptive_shape_square_round))
        f4i.updateItems(items4)

        // The tabs are added in the same order as layersFlow, and each tab's tag is set to its own
        // label text.
        binding.tabLayout.apply {
            val tab = newTab().setText(LOGO_TAB).apply { tag = LOGO_TAB }
            addTab(tab)
            val backgroundTab = newTab().setText(BACKGROUND_TAB).apply { tag = BACKGROUND_TAB }
            addTab(backgroundTab)
            val globalTab = newTab().setText(GLOBAL_TAB).apply { tag = GLOBAL_TAB }
            addTab(globalTab)
        }.addOnTabSelectedListener(TabSelectionListener(this))

        binding.viewPager.apply {
            adapter = WallpaperPagerAdapter(this@MainActivity, supportFragmentManager)
            addOnPageChangeListener(MainPageChangeListener(this@MainActivity))
        }

        // Any "UPDATE_ICONS" broadcast triggers a full refreshIcons. RECEIVER_NOT_EXPORTED keeps
        // other apps from delivering it, and onDestroy unregisters it.
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                refreshIcons(true)
            }
        }
        ContextCompat.registerReceiver(
            /* context = */ this,
            /* receiver = */ broadcastReceiver,
            /* filter = */ IntentFilter("UPDATE_ICONS"),
            /* flags = */ ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        binding.iconsButton.setOnClickListener(MainClickListener(this, 1))
        binding.layersButton.setOnClickListener(ConfigSheetClickListener(this, 2))
        // Touches on the preview container go to a ScaleGestureDetector, which reports pinch
        // scaling to PageZoomListener.
        binding.previewContainer.setOnTouchListener(
            ScaleTouchListener(
                ScaleGestureDetector(
                    this, PageZoomListener(this)
                )
            )
        )
        binding.editButton.setOnClickListener(ConfigSheetClickListener(this, 1))
        binding.backButton.setOnClickListener(ToolbarClickListener(this, 0))

        // Where a runtime permission is required, this checks READ_MEDIA_IMAGES if DisplayUtils
        // says media permissions apply, or READ_EXTERNAL_STORAGE otherwise. A result other than 0
        // (PERMISSION_GRANTED) shows the directory dialog, registers the launcher and requests the
        // permission together. If it is already granted, mask 1 runs the same check and registers
        // a launcher.
        if (DisplayUtils.requiresRuntimePermission) {
            if (DisplayUtils.usesMediaPermission) {
                if (PermissionUtils.checkMediaImagesPermission(this) != 0) {
                    checkStoragePermission(true, true)
                    PermissionUtils.requestStoragePermissions(
                        this, arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                    )
                } else {
                    requestStoragePermission(this, true, 1)
                }
            } else {
                if (PermissionUtils.checkStoragePermission(this) != 0) {
                    checkStoragePermission(false, true)
                    PermissionUtils.requestStoragePermissions(
                        this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                    )
                } else {
                    requestStoragePermission(this, true, 1)
                }
            }
        }
        binding.saveButton.setOnClickListener(ToolbarClickListener(this, 1))
        binding.iconPackButton.setOnClickListener(DispatchClickListener(this, 15))
        binding.exportButton.setOnClickListener(MainClickListener(this, 0))
        binding.configsButton.setOnClickListener(ConfigSheetClickListener(this, 0))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onCreate; unregisterReceiver throws for a receiver that
        // was never registered, so the two calls must stay together.
        unregisterReceiver(broadcastReceiver)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is empty when the request was interrupted
        val result = grantResults.firstOrNull()
        // Only request code 100 with a grant continues. Mask 3 clears setupLauncher, so no result
        // launcher is registered here; androidx does not allow registerForActivityResult once the
        // activity is started.
        if (requestCode == 100 && result == PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission(this, false, 3)
        }
    }

    fun refreshIcons(invalidate: Boolean) {
        // The guard comes first, so no loading view appears when the dialog is shown instead.
        if (needsNewIconPack) {
            showNewIconPackDialog(title = "需要先新建新的IconPack 才能使用自定义图标功能")
            return
        }
        binding.contentView.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
        // Loading runs on IO under SaveConfigCoroutine.configLock, so it cannot overlap any other
        // holder of that lock. The views are switched back on Main because they may only be
        // touched from the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            SaveConfigCoroutine.configLock.withLock { LoadIconsCoroutine(this@MainActivity).loadIcons() }
            withContext(Dispatchers.Main) {
                binding.loadingView.visibility = View.GONE
                binding.contentView.visibility = View.VISIBLE
            }
            // Emitted only after the lock is released and the content view is visible again.
            ActivityFlowSink(this@MainActivity).emit(configFlow.value)
        }
    }

    fun checkStoragePermission(
        checkPermission: Boolean, setupLauncher: Boolean
    ) {
        val targetPath: String = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        ).absolutePath + "/icon_studio"
        val targetUri: Uri = "file://$targetPath".toUri()
        // Reads the persisted SAF grants that survive restarts, which take part in this decision
        // along with the runtime permission checked in onCreate.
        val persistedUris = contentResolver.persistedUriPermissions

        // Any persisted grant whose URI contains icon_studio and allows reading counts as access
        // already given, so the method returns before registering a launcher or showing the
        // dialog.
        for (persistedUri in persistedUris) {
            if (persistedUri.uri.toString().contains("icon_studio") && persistedUri.isReadPermission) {
                return
            }
        }
        val requestPermission = DirectoryAccessContract()
        // registerForActivityResult must be called before the activity is started, which is why
        // only the onCreate paths pass setupLauncher true.
        if (setupLauncher) {
            permissionLauncher = registerForActivityResult(requestPermission, DirectoryGrantCallback(this))
        }
        if (checkPermission) {
            val builder = MaterialAlertDialogBuilder(this@MainActivity)
            builder.setTitle("获取文件权限")
            builder.setMessage("请授予$targetPath"  + "读写权限，如果没有文件，先创建icon_studio文件夹")

            // Converts 24 dp with the system display density and truncates to whole pixels; for
            // example, a density of 1.33 gives 31.92, which becomes 31.
            val dp = Resources.getSystem().displayMetrics.density
            (builder.background as MaterialShapeDrawable
                    ).setCornerSize(
                AbsoluteCornerSize((24 * dp).toInt().toFloat()))
            builder.setPositiveButton(
                "确定", PermissionDialogClickListener(this, 1)
            )
            builder.show()
        }
    }

    fun showNewIconPackDialog(title: String) {
        // Config folders live under icon_studio/configs in the app's external files dir. This
        // method only proposes a name; CreateConfigClickListener receives configDir and the typed
        // text to act on.
        val configDir: String = "${getExternalFilesDir(null)?.absolutePath}/icon_studio/configs"
        // ObjectRef lets the click listener share this mutable name holder after the dialog has
        // been built.
        val configName = Ref.ObjectRef<String>()
        configName.element = pendingTitle
        // Finds a free folder name: if "IconPack" and "IconPack 1" exist, the counter stops at 2
        // and the name becomes "IconPack 2". If "IconPack" through "IconPack 99" all exist, the
        // current time in milliseconds is appended with no space.
        if (configName.element == "IconPack") {
            val _title = configName.element
            val configFolder = File(configDir)
            if (!configFolder.exists()) {
                configFolder.mkdirs()
            }
            var counter = 0
            var name = _title
            while (counter < 100 && File(configFolder, name).exists()) {
                counter++
                name = _title + " $counter"
            }
            if (counter >= 100) {
                name = _title + System.currentTimeMillis()
            }
            configName.element = name
        }
        val titleField: EditText = EditText(this)
        titleField.setText(configName.element)
        // These padding values are raw pixels, not dp.
        val padding = 72
        val size = 32
        titleField.setPadding(padding, size, padding, size)

        val dialog: Dialog =
            MaterialAlertDialogBuilder(this, R.style.Lib_M3_Dark_Dialog).setTitle(title)
                .setView(titleField).setPositiveButton(
                    "确定", CreateConfigClickListener(configName, titleField, this, configDir, this)
                ).setNegativeButton(
                    "取消", null
                ).create()
        dialog.show()
    }

    fun saveConfigThrottled() {
        // Nothing is saved until a config is present in configFlow.
        if (configFlow.value == null) {
            return
        }

        val now = System.currentTimeMillis()
        // Throttles on a 100 ms window: with lastTime 1000, a call at 1050 is dropped and one at
        // 1101 saves. A dropped call queues nothing, so only a later call after the window saves
        // again.
        if (now - throttle.lastTime > 100) {
            throttle.lastTime = now
            lifecycleScope.launch(Dispatchers.IO, block = SaveConfigCoroutine(this, null))
        }
    }
}
