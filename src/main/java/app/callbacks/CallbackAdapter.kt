/*
 * Routes callbacks from many unrelated screens through one adapter type whose integer id picks the
 * behaviour and whose untyped target holds the object it acts on. Each callback casts target to
 * the type it expects, so an instance must only receive the callbacks that match what it was built
 * with. Slider changes update mask or shape options, value changes update shape background or
 * stroke, and download events drive a preview activity's progress bar. The remaining callbacks
 * handle scene-id storage, a small pooled queue of lock objects and color picking that switches
 * sections after a short delay.
 */
package app.callbacks

import android.graphics.Color
import android.os.Handler
import android.util.SparseArray
import android.widget.Toast

import androidx.core.graphics.ColorUtils

import app.check.CheckCallback
import app.check.CheckCallbackProvider
import app.check.StaticCheckCallback
import app.check.WallpaperCheckCallback

import app.customize.ShapePickerFragment
import app.customize.StrokeEditFragment

import com.android.customization.model.color.ColorCustomOption
import com.android.customization.model.color.ColorPickController
import com.android.customization.model.color.SwitchingRunnable
import com.liveeffectlib.LiveEffectItem
import com.liveeffectlib.LiveEffectSettingActivity
import com.liveeffectlib.preview.PreviewActivity
import com.liveeffectlib.rgbLight.BreathLightItem

import app.theme.ThemeTask
import app.launcher.util.LauncherUtils
import app.iconcustom.IconDecorationListener
import app.talranor.renderer.ChangeListener
import app.animation.Renderer
import helper.AnalyticsHelper
import util.Preconditions
import app.scene.SceneIdHolder
import app.scene.SceneIdStore
import app.slider.SliderListener
import mask.MaskSection
import shape.ShapeSection
import grid.GridSection
import download.DownloadCallback
import customization.ApplyCallback
import locks.LockObj

import java.util.ArrayDeque
import java.util.ArrayList

/**
 * 보조역할용 Adapter class
 */
class CallbackAdapter private constructor(@JvmField val id: Int, @JvmField var target: Any?) :

    CheckCallbackProvider, SliderListener, SceneIdStore, DownloadCallback, IconDecorationListener, ApplyCallback, ChangeListener {

    /**
     * The boolean is not stored and target starts null; the singleton getter fills it in
     * afterwards.
     */
    constructor(id: Int, interactive: Boolean): this(id, null)

    /**
     * Same as the primary constructor, with the arguments in the opposite order.
     */
    constructor(target: Any?, id: Int): this(id, target)

    /**
     * Id 9 gets an empty deque for the acquire/release pool; every other id gets a two-element int
     * array.
     */
    constructor(id: Int): this(id, if (id == 9) ArrayDeque<LockObj>() else intArrayOf(360, 640))

    /**
     * Uses id 10 and wraps the scene id in a holder that also references this adapter, which the
     * scene-id methods then read and write.
     */
    constructor(sceneId: Long, renderer: Renderer): this(10, null) {
        this.target = SceneIdHolder(sceneId, this)
    }

    companion object {

        @JvmField
        @Volatile
        var singleton: CallbackAdapter? = null

        /**
         * Double-checked locking: the volatile field lets the unsynchronized first check see a
         * fully built instance, and the second check inside the lock stops two threads from each
         * creating one.
         */
        @JvmStatic
        val instance: CallbackAdapter
            get() {
                if (singleton == null) {
                    synchronized(CallbackAdapter::class.java) {
                        if (singleton == null) {
                            singleton = CallbackAdapter(0, false).also { it.target = SparseArray<Any>() }
                        }
                    }
                }
                return singleton!!
            }
    }

    override fun getSceneId(): Long {
        // Requires target to be a SceneIdHolder, as set by the scene-id constructor; otherwise the
        // cast throws.
        return (this.target as SceneIdHolder).get()
    }

    override fun onScaleChanged(scale: Float) {
        // Id 13 targets a MaskSection; any other id is treated as a ShapeSection, and nothing
        // changes when that section has no option.
        when (this.id) {
            13 -> {
                val mask = this.target as MaskSection
                mask.option?.let {
                    it.decScale = scale
                    MaskSection.refresh(mask)
                }
            }
            else -> {
                val shape = this.target as ShapeSection
                shape.option?.let {
                    it.maskScale = scale
                    ShapeSection.refresh(shape)
                }
            }
        }
    }

    override fun updateProgress(progress: Int) {
        val activity = this.target as PreviewActivity
        // Passes an empty label with the numeric progress.
        activity.progressBar.setProgress("", progress)
    }

    override fun clear() {
        (this.target as SceneIdHolder).set(-1L)
    }

    /**
     * Makes the bar clickable again and resets it to state 0, so the user can retry after a failed
     * download.
     */
    override fun onError() {
        val activity = this.target as PreviewActivity
        activity.progressBar.setClickable(true)
        activity.progressBar.setState(0)
        Toast.makeText(activity, "error", Toast.LENGTH_LONG).show()
    }

    override fun onOffsetYChanged(offsetY: Float) {
        when (this.id) {
            13 -> {
                val mask = this.target as MaskSection
                mask.option?.let {
                    it.offsetY = offsetY
                    MaskSection.refresh(mask)
                }
            }
            else -> {
                val shape = this.target as ShapeSection
                shape.option?.let {
                    it.offsetY = offsetY
                    ShapeSection.refresh(shape)
                }
            }
        }
    }

    override fun onDownloaded(list: ArrayList<*>) {
        val activity = this.target as PreviewActivity
        activity.progressBar.setClickable(true)
        activity.progressBar.setState(3)
        // If the loaded wallpaper list is empty, both the gallery and the preview adapter get null
        // instead of an empty list.
        val item = activity.wallpaperItem
        val wallpapers = AnalyticsHelper.loadWallpaperItems(activity, item.url, item.name)
        val hasItems = !AnalyticsHelper.isEmpty(wallpapers)
        activity.galleryView.setItems(if (hasItems) wallpapers else null)
        activity.previewAdapter?.setItems(if (hasItems) wallpapers else null)
        activity.loading = false
        activity.wallpaperItem.downloaded = true
        activity.wallpaperItem.path = AnalyticsHelper.getPath(activity, activity.wallpaperItem.name)
        AnalyticsHelper.save(activity, activity.wallpaperItem)
        // The item is always saved, but it is only updated again when Preconditions reports it as
        // active.
        if (Preconditions.isActive(activity, activity.wallpaperItem.name)) AnalyticsHelper.update(activity, activity.wallpaperItem)
    }

    override fun onOffsetXChanged(offsetX: Float) {
        when (this.id) {
            13 -> {
                val mask = this.target as MaskSection
                mask.option?.let {
                    it.offsetX = offsetX
                    MaskSection.refresh(mask)
                }
            }
            else -> {
                val shape = this.target as ShapeSection
                shape.option?.let {
                    it.offsetX = offsetX
                    ShapeSection.refresh(shape)
                }
            }
        }
    }

    override fun getCheckCallback(type: Int, flag: Boolean): CheckCallback {
        // Type 5 always gets the shared static callback; every other type lazily creates a
        // WallpaperCheckCallback with argument 0 and caches it in target, so later calls return
        // the same object.
        if (type == 5) {
            return StaticCheckCallback.INSTANCE
        }
        val item = this.target as WallpaperCheckCallback? ?: WallpaperCheckCallback(0).also { this.target = it }
        return item
    }

    override fun onValueChanged(type: String, value: Float) {
        // Id 2 edits a shape background; any other id edits a stroke, and unknown type keys are
        // ignored.
        when (this.id) {
            2 -> {
                val shape = this.target as ShapePickerFragment
                when (type) {
                    "vertical_dist" -> {
                        // Maps a 0–100 slider value to an offset centred on zero; for example, 75
                        // gives (75 − 50) / 100 = 0.25.
                        shape.background.offset.dy = (value - 50) / 100f
                    }
                    "angle" -> {
                        // Shifts a 0–360 slider so that the middle is no rotation; for example, 90
                        // gives −90.
                        shape.background.rotation = value - 180
                    }
                    "scale" -> {
                        shape.background.size = Preconditions.atLeast(value / 100, 0.1f)
                    }
                    "horizon_dist" -> {
                        shape.background.offset.dx = (value - 50) / 100f
                    }
                }
                shape.background.toString()
            }
            else -> {
                val stroke = this.target as StrokeEditFragment
                when (type) {
                    "width" -> {
                        // Width is stored as a fraction of the slider value, for example 40
                        // becomes 0.4, while opacity is stored unscaled.
                        stroke.stroke.width = value / 100f
                    }
                    "opacity" -> {
                        stroke.stroke.fill.opacity = value
                    }
                }
            }
        }
    }

    override fun onItemChanged(item: LiveEffectItem) {
        val activity = this.target as LiveEffectSettingActivity
        activity.currentItem = item
        activity.currentKey = item.getKey()
        activity.refreshViews()
        // Only a BreathLightItem carries light colors, which are pushed to both the preview
        // renderer and the activity's color UI.
        activity.currentItem?.let {
            if (it is BreathLightItem) {
                activity.lightColors = it.colors
                activity.previewView.getRenderer().setColors(activity.lightColors)
                activity.updateColors(activity.lightColors)
            }
        }
    }

    override fun setSceneId(sceneId: Long) {
        (this.target as SceneIdHolder).set(sceneId)
    }

    @Suppress("UNCHECKED_CAST")
    fun acquire(): LockObj {
        // The deque itself is the lock, so acquire and release on the same adapter never
        // interleave.
        val notes = this.target as ArrayDeque<LockObj>
        synchronized(notes) {
            // When the pool is empty, a new LockObj is created instead of returning null.
            return notes.poll() ?: LockObj()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun release(item: LockObj) {
        val notes = this.target as ArrayDeque<LockObj>
        synchronized(notes) {
            // The pool holds at most 10 objects; any item released after that is dropped.
            if (notes.size < 10) {
                notes.offer(item)
            }
        }
    }

    // Helper method to update UI with picked color
    fun updateColorPicker(color: Int) {
        // Despite the hue and sat labels below, this array holds hue, saturation and value from
        // HSV.
        val colors = floatArrayOf(0f, 0f, 0f)
        Color.colorToHSV(color, colors)
        val rootController = this.target as ColorPickController

        // hue
        val colorHubView = rootController.colorHubView
        colorHubView.saturation = colors[1]
        // sat
        val colorSatView = rootController.colorSatView
        colorSatView.hsv = colors
        colorHubView.invalidate()
        colorSatView.invalidate()
        rootController.sectionArgs?.let {
            it.colorInfo.colors = intArrayOf(color)
            val colorCustomOption = it.selectionTracker as ColorCustomOption
            // derive a contrasting second foreground color
            if (colorCustomOption.foregroundColors.size > 1) {
                val hsl = FloatArray(3)
                Color.colorToHSV(color, hsl)
                val s = hsl[1]
                if (s > 0.7f) {
                    hsl[1] = s - 0.3f
                } else {
                    hsl[1] = s + 0.3f
                }

                hsl[0] += 10f
                if (hsl[0] >= 360f) {
                    hsl[0] -= 360f
                }
                hsl[1] = 1f - hsl[1]
                var contrastingColor = Color.HSVToColor(hsl)
                if (ColorUtils.calculateContrast(contrastingColor, color) < 1.5) {
                    hsl[2] = 0.7f
                    hsl[0] += 20f
                    contrastingColor = Color.HSVToColor(hsl)
                }
                val itemInfo = colorCustomOption.foregroundColors[1] as ColorCustomOption.ColorCustomInfo
                itemInfo.colors = intArrayOf(contrastingColor)
            }
            val colorCusController = it.controller
            // Replaces any previous selection, so only the custom option stays selected.
            colorCusController.selectedOptions.clear()
            colorCusController.selectedOptions.add(colorCustomOption)
            val oldPageIndex = colorCusController.currentSection
            val newPageIndex = it.section
            colorCusController.currentSection = newPageIndex
            // Handler() binds to the calling thread's Looper, so this must run on a looper thread
            // such as the main thread. The runnable receives the new and old section index, read
            // before currentSection was overwritten, and runs 100 ms later.
            Handler()
                .postDelayed(
                    SwitchingRunnable(
                        it,
                        1,
                        newPageIndex,
                        oldPageIndex
                    ),
                    100
                )
        }
    }

    override fun onError(e: Throwable?) {

    }

    override fun onSuccess() {
        val gridSection = this.target as GridSection
        // Does nothing without a listener; otherwise it posts the theme task to the grid view's
        // queue with the cached setting's enabled flag.
        gridSection.listener?.let {
            val loadAllApps = LauncherUtils.getCache().get(gridSection.view.context).isEnabled()
            gridSection.view.post(ThemeTask(4, this, loadAllApps))
        }
    }

}
