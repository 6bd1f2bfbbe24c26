/*
 * Adapts one held target object to many callback interfaces, so a single class can serve as ad
 * view parent, file source, drawable wrapper, activity listener and more. Most methods cast target
 * to one fixed type, so an instance only supports the methods that match the object it holds, and
 * any other call throws ClassCastException. The kind value set at construction picks branches in
 * the int constructor and in onSuccess. Callers must build the instance with the target that the
 * methods they will call expect.
 */
package app.adview

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Point
import android.graphics.RectF
import android.os.ParcelFileDescriptor
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.animation.ActionDispatcher
import app.animation.ResultDispatcher
import app.customize.LightController
import app.launcher.util.LauncherUtils
import app.theme.ThemeTask
import com.android.wallpaperpicker.WallpaperPickerActivity
import com.facebook.ads.internal.api.AdComponentFrameLayout
import com.facebook.ads.internal.api.AdComponentViewParentApi
import com.google.android.gms.internal.play_billing.zzai
import com.welrovan.select.activities.SelectAppsActivity
import com.midelor.freestyle.FreeStyleSelectStyleActivity
import com.midelor.freestyle.bean.FreeStyleItemBean
import com.liveeffectlib.LiveEffectItem
import com.liveeffectlib.PictureEffectSettingActivity
import com.liveeffectlib.rgbLight.BreathLightItem
import com.liveeffectlib.rgbLight.BreathLightSettingActivity
import com.videoclip.VideoClipActivity
import app.hotword.HotWordStorage
import app.drawable.options.DrawableFactory
import app.frame.FrameListener
import app.image.ImageSource
import app.launcher.info.AppInfo
import app.drawable.resource.DrawableRef
import app.timing.TimedItem
import app.value.ValueListener
import app.items.ItemListener
import app.settings.ListItemSettings
import app.drawable.wrapper.WrappedDrawable
import customization.ApplyCallback
import mask.MaskSection
import colorutil.HctColor
import app.progress.ProgressRunnable
import shape.ShapeSection
import app.state.StateListener
import app.selection.SelectionListener
import app.talranor.renderer.ChangeListener
import app.talranor.renderer.DataListener
import collections.CollectionUtils
import app.group.ColorGroup
import java.io.IOException
import java.util.LinkedList

class FrameViewAdapter(@JvmField var target: Any?, @JvmField val kind: Int) : ImageSource, AdComponentViewParentApi, FrameListener, ValueListener,
    ItemListener<FreeStyleItemBean>, ApplyCallback, ChangeListener, StateListener, DataListener, SelectionListener {

    /**
     * Uses kind 5 and takes the dispatcher's own target as the held object.
     */
    constructor(dispatcher: ActionDispatcher) : this(dispatcher.target as zzai?, 5)

    /**
     * The descriptor is wrapped in a ResultDispatcher, and openDescriptor unwraps it again through
     * that dispatcher's target.
     */
    constructor(descriptor: ParcelFileDescriptor) : this(ResultDispatcher(descriptor, 10), 8)

    /**
     * Only kinds 7, 9 and 10 create a target here; any other kind leaves it null until it is
     * assigned.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            7 -> target = ValueAnimator()
            // Builds a list holding one TimedItem, whose interval is 600000L and which carries
            // fresh ListItemSettings. computeWeight casts target to a List, which matches this
            // kind.
            9 -> {
                val list = LinkedList<Any?>()
                target = list
                val settings = ListItemSettings()
                val item = TimedItem()
                item.interval = 600000L
                item.settings = settings
                list.add(0, item)
            }
            // Builds the target from nine ColorGroup entries passed through CollectionUtils.toMap.
            10 -> target = CollectionUtils.toMap(
                arrayOf(
                    ColorGroup(0, 18),
                    ColorGroup(41, 15),
                    ColorGroup(61, 10),
                    ColorGroup(101, 12),
                    ColorGroup(131, 15),
                    ColorGroup(181, 18),
                    ColorGroup(251, 15),
                    ColorGroup(301, 12),
                    ColorGroup(360, 12)
                )
            )
        }
    }

    private fun ignoreError(e: Throwable) {}

    private fun dropError(e: Throwable) {}

    /**
     * Each AdComponentViewParentApi override passes its arguments unchanged to a static
     * AdComponentFrameLayout helper, with target as the layout. Target must therefore be an
     * AdComponentFrameLayout.
     */
    override fun addView(view: View?) {
        AdComponentFrameLayout.`access$901`(target as AdComponentFrameLayout, view)
    }

    override fun addView(
        view: View?,
        layoutparams: ViewGroup.LayoutParams?
    ) {
        AdComponentFrameLayout.`access$1101`(target as AdComponentFrameLayout, view, layoutparams)
    }

    override fun addView(view: View?, i: Int) {
        AdComponentFrameLayout.`access$1001`(target as AdComponentFrameLayout, view, i)
    }

    override fun addView(view: View?, i: Int, layoutparams: ViewGroup.LayoutParams?) {
        AdComponentFrameLayout.`access$801`(target as AdComponentFrameLayout, view, i, layoutparams)
    }

    override fun addView(view: View?, i: Int, i1: Int) {
        AdComponentFrameLayout.`access$1201`(target as AdComponentFrameLayout, view, i, i1)
    }

    override fun bringChildToFront(view: View?) {
        AdComponentFrameLayout.`access$501`(target as AdComponentFrameLayout, view)
    }

    override fun setLayoutParams(layoutparams: ViewGroup.LayoutParams?) {
        AdComponentFrameLayout.`access$001`(target as AdComponentFrameLayout, layoutparams)
    }

    override fun setMeasuredDimension(i: Int, j: Int) {
        AdComponentFrameLayout.`access$401`(target as AdComponentFrameLayout, i, j)
    }

    override fun onAttachedToWindow() {
        AdComponentFrameLayout.`access$201`(target as AdComponentFrameLayout)
    }

    override fun onDetachedFromWindow() {
        AdComponentFrameLayout.`access$301`(target as AdComponentFrameLayout)
    }

    override fun onMeasure(i: Int, j: Int) {
        AdComponentFrameLayout.`access$101`(target as AdComponentFrameLayout, i, j)
    }

    override fun onVisibilityChanged(view: View?, i: Int) {
        AdComponentFrameLayout.`access$701`(target as AdComponentFrameLayout, view, i)
    }

    override fun onWindowFocusChanged(flag: Boolean) {
        AdComponentFrameLayout.`access$601`(target as AdComponentFrameLayout, flag)
    }

    override fun onStart() {
        when (kind) {

        }
    }

    override fun onSuccess() {
        when (kind) {
            // Kind 15 treats target as a MaskSection and posts ThemeTask 2. Every other kind
            // treats it as a ShapeSection and posts ThemeTask 3.
            15 -> (target as MaskSection).let {
                // Nothing is posted while no view is shown.
                if (it.pendingTask != null) {
                    // Reads the enabled flag for the view's context from the launcher cache, then
                    // posts a ThemeTask to the view's message queue so it runs later on the view's
                    // thread.
                    val items = LauncherUtils.getCache().get(it.view.context).isEnabled()
                    it.view.post(ThemeTask(2, this, items))
                }
            }
            else -> (target as ShapeSection).let {
                if (it.pendingTask != null) {
                    val items = LauncherUtils.getCache().get(it.view.context).isEnabled()
                    it.view.post(ThemeTask(3, this, items))
                }
            }
        }
    }

    override fun onError(e: Throwable?) {
        when (kind) {

        }
    }

    /**
     * Requires an instance made with the ParcelFileDescriptor constructor. A null descriptor
     * throws at the !! below.
     */
    override fun openDescriptor(): ParcelFileDescriptor? {
        val descriptor = (target as ResultDispatcher).target as ParcelFileDescriptor?
        try {
            //将文件放置到文件头才能读到
            Os.lseek(descriptor!!.fileDescriptor, 0, OsConstants.SEEK_SET)
            return descriptor
        } catch (e: ErrnoException) {
            // Wraps ErrnoException in IOException so callers only need to handle one I/O failure
            // type.
            throw IOException(e)
        }
    }

    override fun getScrollProgress(): Float {
        return (target as WallpaperPickerActivity).scrollProgress
    }

    /**
     * Returns null when rRef is null. The factory argument is ignored, and target must be a
     * Resources.
     */
    override fun wrapDrawable(rRef: DrawableRef?, rType: DrawableFactory?): DrawableRef? {
        return rRef?.let {
            WrappedDrawable(
                (target as Resources), it
            )
        }
    }

    /**
     * Returns the chosen position and item to the caller as a RESULT_OK Intent, then closes the
     * activity.
     */
    override fun onItemSelected(drawalbe: Int, item: FreeStyleItemBean?) {
        Intent().let {
            it.putExtra("extra_select_position", drawalbe)
            it.putExtra("item_name", item)
            (target as FreeStyleSelectStyleActivity).setResult(Activity.RESULT_OK, it)
            (target as FreeStyleSelectStyleActivity).finish()
        }
    }

    fun updateSelectedCount() {
        // The shared static app list may be null; the title is then left unchanged.
        if (SelectAppsActivity.apps == null) return
        (target as SelectAppsActivity).let {
            // Only updates the label when a title is set. For example, 3 of 10 apps selected with
            // title "Apps" gives "Apps (3/10)".
            if (!TextUtils.isEmpty(it.title)) {
                var selectedCount = 0
                for (i in SelectAppsActivity.apps.indices) {
                    // Every entry of the list must be an AppInfo, or the cast throws.
                    if ((SelectAppsActivity.apps[i] as AppInfo).selected) {
                        selectedCount++
                    }
                }
                it.titleView.text = (it.title + " (" + selectedCount + "/" + SelectAppsActivity.apps.size
                        + ")")
            }
        }
    }

    /**
     * The exception is not read. runOnUiThread runs the runnable at once on the UI thread, or
     * posts it from any other thread.
     */
    fun showError(e: Exception?) {
        (target as VideoClipActivity).let {
            it.runOnUiThread(androidx.activity.a(it, 29))
        }
    }

    /**
     * Hands the progress value to the UI thread, as showError does.
     */
    fun onProgressChanged(progress: Double) {
        (target as VideoClipActivity).let {
            it.runOnUiThread(ProgressRunnable(it, progress))
        }
    }

    /**
     * Unknown parameter names are ignored. Each known name forwards the value to the light view of
     * a LightController target.
     */
    override fun applyParam(param: String, value: Float) {
        when (param) {
            "radius" -> (target as LightController).getLightView().setRadius(
                value
            )
            "angle" -> (target as LightController).getLightView().setAngle(
                value - 180
            )
            "opacity" -> (target as LightController).getLightView().setOpacity(
                value
            )
        }
    }

    override fun onOptionSelected(value: String): Boolean {
        // A value that is not a decimal integer throws NumberFormatException before the activity
        // is touched.
        val type = Integer.parseInt(value)
        (target as PictureEffectSettingActivity).let {
            // The type is stored first, so refreshParams and initColorBar run after the new type
            // is set.
            it.animateType = type
            it.refreshParams()
            it.initColorBar()
        }
        return true
    }

    override fun onItemChanged(effect: LiveEffectItem?) {
        (target as BreathLightSettingActivity).let {
            it.effectItem = effect
            // A null effect throws here, after effectItem has already been set to null.
            it.effectKey = effect!!.getKey()
            it.effectView.setEffectItem(it.effectItem)
            val current = it.effectItem
            // Colors, speed and width are copied only for breath-light items. Other effects only
            // update the effect view.
            if (current is BreathLightItem) {
                it.colors = current.colors
                it.speed = current.speed
                it.width = current.width
                // The view's effect can be null; colors are then only pushed through updateColors.
                if (it.effectView.getEffect() != null) {
                    it.effectView.getEffect().setColors(it.colors)
                }
                it.updateColors(it.colors)
            }
        }
    }

    /**
     * Divides the point's x by the rectangle's width; for example, x 1080 and width 540 give 2.0.
     * A zero width yields Infinity or NaN, since this is float division.
     */
    override fun computeRatio(dimension: Point?, rect: RectF?): Float {
        return dimension!!.x.toFloat() / rect!!.width()
    }

    override fun computeWeight(color: HctColor): Double {
        // Scores the color's value against the target list, which may be null.
        return HotWordStorage.score(color.value, target as List<*>?)
    }
}
