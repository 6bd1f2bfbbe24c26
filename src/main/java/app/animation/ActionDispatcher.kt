/*
 * Routes many unrelated callback interfaces through one class whose constructor stores a numeric
 * `kind` and a `target` object. Each override casts `target` to the type that callback expects, so
 * an instance only serves the interfaces matching what it was built with; any other call fails the
 * cast with a ClassCastException. Methods implemented for several purposes (`applyEffectParam`,
 * `onError`, `onSuccess`, `onActivityResult`) branch on `kind` first. A few methods use `target`
 * as mutable state instead: a linked chain head (`pushNode`), a product list (`setProducts`) and a
 * lock record (`tryAcquire`/`release`), and those are the only places `target` is reassigned or
 * its contents changed.
 */
package app.animation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.UserManager
import android.util.Log
import android.view.MotionEvent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.billing.BillingManager
import app.customize.BlurSettingsFragment
import app.customize.ColorEditBottomSheet
import app.iconcustom.IconCustomizationFragment
import app.iconcustom.IconDecorationListener
import app.launcher.util.LauncherUtils
import app.support.BackListener
import customization.ApplyCallback
import chain.ChainNode
import util.Preconditions
import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.customization.model.color.ColorCustomOption
import com.android.customization.model.color.ColorCustomizationFragment
import com.android.customization.model.color.ColorOption
import com.android.customization.model.color.ColorOptionsListener
import com.android.customization.model.color.CustomColorOption
import com.android.customization.model.color.PresetColorOption
import com.android.customization.model.color.ColorCustomizationManager
import com.android.customization.model.mask.IconMaskOption
import com.android.wallpaperpicker.WallpaperPickerActivity
import com.facebook.ads.AudienceNetworkActivity
import com.facebook.ads.internal.api.AudienceNetworkActivityApi
import com.google.android.gms.internal.play_billing.zzb
import com.welrovan.plauncher.R
import com.welrovan.theme.store.ThemeApplyActivity
import grid.GridSection
import imagedecoder.RegionDecoder
import lock.Token
import mask.MaskSection
import params.ParamChangeListener
import util.ResultUtils
import shape.ShapeSection
import tasks.LocalWallpaperScanTask
import strokeprefs.PrefsHolder
import java.io.FileDescriptor
import java.io.PrintWriter
import java.util.Objects

open class ActionDispatcher : RegionDecoder, ActivityResultCallback<Any?>, ColorOptionsListener,
    AudienceNetworkActivityApi, ParamChangeListener, BackListener, PurchasesResponseListener, ApplyCallback,
    IconDecorationListener {

    /**
     * Selects the branch taken by the multi-purpose callbacks; it never changes after
     * construction.
     */
    val kind: Int
    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(context: Context) {
        // Kind 15 holds the system UserManager, which may be null if the service lookup returns
        // nothing.
        kind = 15
        target = context.getSystemService(Context.USER_SERVICE) as UserManager?
    }

    constructor() {
        // Kind 18 starts with an empty map as its target.
        this.kind = 18
        this.target = HashMap<Any?, Any?>()
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    private fun logFailure(th: Throwable?) {}

    private fun reportFailure(th: Throwable?) {}

    private fun reportError(th: Throwable?) {}

    override fun decodeRegion2(
        rect: Rect?,
        options: BitmapFactory.Options?
    ): Bitmap? {
        // Region decoding, `getWidth` and `getHeight` all require the target to be a
        // BitmapRegionDecoder.
        return (target as BitmapRegionDecoder).decodeRegion(rect, options)
    }

    override fun onScaleChanged(scale: Float) {
        val b: GridSection = target as GridSection
        // Only the first option is updated, and only when the section has options; an empty list
        // leaves the scale untouched and skips the refresh.
        if (b.options.size > 0) {
            (b.options[0] as IconMaskOption).scale = scale
            GridSection.refresh(b)
        }
    }

    override fun back(text: String) {
        // The text argument is not used; the scan task is built with this dispatcher and kind 10
        // and run on the activity's UI thread.
        val localWallpaperScanTask = LocalWallpaperScanTask(this, 10)
        (target as ThemeApplyActivity).runOnUiThread(localWallpaperScanTask)
    }

    override fun onQueryPurchasesResponse(
        result: BillingResult,
        list: List<Purchase>
    ) {
        // The target is a TaskRunnable whose own target must be the BillingManager that processes
        // the queried purchases.
        BillingManager.handlePurchases(
            ((target as TaskRunnable).target as BillingManager),
            result,
            list
        )
    }

    // The Audience Network callbacks below forward to the activity's own implementations.
    override fun dump(
        str: String?,
        fileDescriptor: FileDescriptor?,
        printWriter: PrintWriter?,
        strArr: Array<String?>?
    ) {
        // Each Audience Network lifecycle override in this class, from `dump` through
        // `onTouchEvent`, requires the target to be the AudienceNetworkActivity it forwards to.
        AudienceNetworkActivity.`access$1201`(
            target as AudienceNetworkActivity, str, fileDescriptor, printWriter,
            strArr
        )
    }

    override fun onOffsetChanged(f: Float) {}

    override fun finish(i: Int) {
        AudienceNetworkActivity.`access$601`(target as AudienceNetworkActivity)
    }

    override fun onAlphaChanged(f: Float) {}

    override fun getHeight(): Int {
        return (target as BitmapRegionDecoder).height
    }

    override fun getWidth(): Int {
        return (target as BitmapRegionDecoder).width
    }

    override fun applyEffectParam(str: String, i: Float) {
        when (kind) {
            // Kind 2 edits a colour gradient from slider values, so most keys re-centre a 0–100
            // slider: for move_x, 75 gives (75 - 50) / 100 = 0.25, and for angle, 200 gives 200 -
            // 180 = 20. Unknown keys change nothing.
            2 -> {
                val target: ColorEditBottomSheet = this.target as ColorEditBottomSheet
                when (str) {
                    "move_x" -> target.colorInfo.offsetX = (i - 50) / 100.0f
                    "move_y" -> target.colorInfo.offsetY = (i - 50) / 100.0f
                    "radius" -> target.colorInfo.radius = i
                    "angle" -> target.colorInfo.angle = i - 180
                    "position_1" -> {
                        // The two start points share one array, so it is reallocated whenever it
                        // is not exactly two long before either slot is written.
                        if (target.colorInfo.startPoints.size != 2) {
                            target.colorInfo.startPoints = FloatArray(2)
                        }
                        target.colorInfo.startPoints[0] = (i - 50) / 100.0f
                    }
                    "position_2" -> {
                        if (target.colorInfo.startPoints.size != 2) {
                            target.colorInfo.startPoints = FloatArray(2)
                        }
                        target.colorInfo.startPoints[1] = (i - 50) / 100.0f
                    }
                }
                val tag: String? = target.tag
                target.colorInfo.toString()
                return
            }
            else -> {}
        }
        // Every kind other than 2 treats the target as a BlurSettingsFragment.
        val target2: BlurSettingsFragment = this.target as BlurSettingsFragment
        // Branches on the key's hash code, and each case re-checks the exact string because
        // different strings can share a hash code. An unmatched key leaves the blur unchanged.
        when (str.hashCode()) {
            -1112434481 -> {
                if (str == "vertical_dist") {
                    // Horizontal and vertical distances are re-centred around 50, so a slider
                    // value of 30 gives an offset of -20.
                    target2.blur.offsetY = i - 50
                }
            }
            92960979 -> {
                if (str == "angle") {
                    target2.blur.angle = i - 180
                }
            }
            109250890 -> {
                if (str == "scale") {
                    // Scale is the slider value over 100, so 50 gives 0.5, and the result is
                    // passed through `Preconditions.atLeast` with 0.1.
                    target2.blur.size = Preconditions.atLeast(i / 100, 0.1f)
                }
            }
            2052883914 -> {
                if (str == "horizon_dist") {
                    target2.blur.offsetX = i - 50
                }
            }
        }
    }

    /**
     * Sorts the incoming options into primary, preset and custom lists, optionally groups custom
     * ones by tag, then rebuilds the fragment's selection and posts a UI update to the colour
     * view.
     */
    fun refreshColorOptions(arrayList2: List<ColorOption?>) {
        Objects.toString(arrayList2)
        val arrayList: ArrayList<ColorOption?> = ArrayList<ColorOption?>()
        val arrayList3: ArrayList<ColorOption?> = ArrayList<ColorOption?>()
        val arrayList4: ArrayList<ColorOption?> = ArrayList<ColorOption?>()
        val target: ColorCustomizationFragment = this.target as ColorCustomizationFragment
        // Without custom-colour loading and tag grouping, the default option leads the primary
        // list; otherwise it leads the custom list.
        if (!target.appContext.resources.getBoolean(R.bool.load_custom_color) && !target.isGroupedByTag) {
            arrayList.add(target.defaultOption)
        } else {
            arrayList4.add(target.defaultOption)
        }
        val hashMap: HashMap<String?, ArrayList<ColorOption?>?> =
            HashMap<String?, ArrayList<ColorOption?>?>()
        val arrayList5: ArrayList<String?> = ArrayList<String?>()
        // CustomColorOption goes to the primary list, PresetColorOption to the preset list and
        // ColorCustomOption to the custom list; any other type is dropped.
        for (colorOption in arrayList2) {
            if (colorOption is CustomColorOption) {
                arrayList.add(colorOption)
            } else if (colorOption is PresetColorOption) {
                arrayList3.add(colorOption)
            } else if (colorOption is ColorCustomOption) {
                arrayList4.add(colorOption)
                if (target.isGroupedByTag) {
                    val tag = colorOption.tag
                    // The tag list keeps first-seen order, so groups are indexed in the order
                    // their first option arrived, and later options with the same tag join the
                    // existing group.
                    if (arrayList5.contains(tag)) {
                        hashMap[tag]!!.add(colorOption)
                    } else {
                        val arrayList6 = ArrayList<ColorOption?>()
                        hashMap[tag] = arrayList6
                        arrayList6.add(colorOption)
                        arrayList5.add(tag)
                    }
                }
            }
        }
        if (target.isGroupedByTag) {
            // Each tag name is recorded with its position, so the first tag seen gets index 0.
            for (i in arrayList5.indices) {
                target.tagNames.add(arrayList5[i])
                target.tagIndexes.add(Integer.valueOf(i))
            }
            val optionsByTag = target.optionsByTag
            optionsByTag.putAll(hashMap)
            // The default option is placed at the front of the first tag's group, so grouping
            // requires at least one tagged option or this lookup fails.
            optionsByTag[arrayList5[0]]!!.add(0, target.defaultOption)
        }
        target.primaryOptions = arrayList
        target.presetOptions = arrayList3
        target.customOptions = arrayList4
        arrayList4.size
        target.selectedOptions.clear()
        val selectedOptions = target.selectedOptions
        val primaryOptions = target.primaryOptions
        val presetOptions = target.presetOptions
        val customOptions = target.customOptions
        val arrayList7: ArrayList<ColorOption?> = ArrayList<ColorOption?>()
        val context = target.appContext
        val initialCount = ResultUtils.getInitialCount(context)
        val sharedPreferences = context.getSharedPreferences("wallpaper", 0)
        val z = sharedPreferences.getBoolean("first_set_color_section", true)
        // The flag is cleared with a synchronous commit on the first run, so the initial
        // preselection below happens only once per install.
        if (z) {
            sharedPreferences.edit().putBoolean("first_set_color_section", false).commit()
        }
        if (z && !context.resources.getBoolean(R.bool.load_custom_color) && !context.resources.getBoolean(
                R.bool.color_section_customize_group
            )
        ) {
            // On that first run, the merged primary and preset list loses its first entry and the
            // next `initialCount` entries are preselected. With primary [default, A], presets [P1,
            // P2, P3] and a count of 3, the selection is A, P1 and P2.
            val arrayList8: ArrayList<ColorOption?> = ArrayList<ColorOption?>(primaryOptions)
            arrayList8.addAll(presetOptions)
            arrayList8.removeAt(0)
            var i = 0
            while (i < initialCount && i < arrayList8.size) {
                arrayList7.add(arrayList8[i])
                i++
            }
        }
        val mWallpaperManager: ColorCustomizationManager = target.manager
        // Every option reported active by the customization manager is then appended, across the
        // primary, preset and custom lists in that order.
        for (colorOption in primaryOptions) {
            if (colorOption.isActive(mWallpaperManager)) {
                arrayList7.add(colorOption)
            }
        }
        for (colorOption in presetOptions) {
            if (colorOption.isActive(mWallpaperManager)) {
                arrayList7.add(colorOption)
            }
        }
        for (colorOption in customOptions) {
            if (colorOption.isActive(mWallpaperManager)) {
                arrayList7.add(colorOption)
            }
        }
        // When nothing is selected, one fallback is chosen: the first primary option (or the first
        // preset if primary is empty) in the plain layout, or the first custom option otherwise.
        if (Preconditions.isEmpty(arrayList7)) {
            if (!context.resources.getBoolean(R.bool.load_custom_color) && !target.isGroupedByTag) {
                arrayList7.add(if (primaryOptions.isEmpty()) presetOptions[0] else primaryOptions[0])
            } else {
                arrayList7.add(customOptions[0])
            }
        }
        selectedOptions.addAll(arrayList7)
        // Posting defers the view update to the UI thread, after the selection lists are complete.
        target.colorView.post(androidx.activity.a(this, 5))
    }

    // Pushes the node onto the chain unless it is already there; returns true if the chain was empty.
    fun pushNode(node: ChainNode): Boolean {
        // Walks the whole chain first, so a node already present anywhere is neither duplicated
        // nor moved.
        var current = this.target as ChainNode?
        while (current != null) {
            if (current === node) {
                return false
            }
            current = current.next
        }
        // Emptiness is captured before the push, because afterwards the head is always non-null.
        val z = this.target == null
        node.next = this.target as ChainNode?
        this.target = node
        return z
    }

    /**
     * Requires a non-empty list in which every product, apart from those of type play_pass_subs,
     * shares one type. For example, two subs products plus a play_pass_subs product pass, while a
     * subs product and an inapp product are rejected.
     */
    fun setProducts(products: ArrayList<QueryProductDetailsParams.Product>) {
        require(!products.isEmpty()) { "Product list cannot be empty." }
        val productTypes: MutableSet<String?> = HashSet<String?>()
        for (product in products) {
            if ("play_pass_subs" != product.zzb()) {
                productTypes.add(product.zzb())
            }
        }
        require(productTypes.size <= 1) { "All products should be of the same product type." }
        // Stores an unmodifiable copy, so later changes to the caller's list do not reach the
        // stored products.
        this.target = java.util.Collections.unmodifiableList(ArrayList(products))
    }

    @Synchronized
    fun release(token: Token) {
        // The token is marked released even when it is not the current owner; ownership is cleared
        // only if it is.
        token.released = true
        if ((target as Token).owner === token) {
            (target as Token).owner = null
        }
        (this as java.lang.Object).notifyAll()
    }

    @Synchronized
    fun tryAcquire(token: Token): Boolean {
        // Succeeds when the lock is free or already held by the same token, so re-acquiring is
        // allowed. It fails without blocking when another token owns it.
        if ((target as Token).owner !== token && (target as Token).owner != null) {
            return false
        }
        (target as Token).owner = token
        (this as java.lang.Object).notifyAll()
        return true
    }

    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        AudienceNetworkActivity.`access$1101`(
            target as AudienceNetworkActivity,
            i,
            i2,
            intent
        )
    }

    override fun onBackPressed() {
        AudienceNetworkActivity.`access$801`(target as AudienceNetworkActivity)
    }

    override fun onConfigurationChanged(configuration: Configuration?) {
        AudienceNetworkActivity.`access$901`(
            target as AudienceNetworkActivity,
            configuration
        )
    }

    override fun onCreate(bundle: Bundle?) {
        AudienceNetworkActivity.`access$001`(target as AudienceNetworkActivity, bundle)
    }

    override fun onDestroy() {
        AudienceNetworkActivity.`access$701`(target as AudienceNetworkActivity)
    }

    override fun onError(th: Throwable?) {
        when (kind) {
            // Only kind 7 logs, and only when a throwable is supplied; every other kind ignores
            // errors.
            7 -> {
                if (th != null) {
                    Log.e("ColorSectionController", "Error loading theme bundles", th)
                }
                return
            }
            else -> return
        }
    }

    override fun onPause() {
        AudienceNetworkActivity.`access$201`(target as AudienceNetworkActivity)
    }

    override fun onResume() {
        AudienceNetworkActivity.`access$301`(target as AudienceNetworkActivity)
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        AudienceNetworkActivity.`access$501`(target as AudienceNetworkActivity, bundle)
    }

    override fun onStart() {
        AudienceNetworkActivity.`access$101`(target as AudienceNetworkActivity)
    }

    override fun onStop() {
        AudienceNetworkActivity.`access$401`(target as AudienceNetworkActivity)
    }

    override fun onSuccess() {
        when (kind) {
            22 -> {
                // Kind 22 closes the fragment's host activity if it is still attached; any
                // exception while finishing is swallowed.
                try {
                    val activity: Activity? = (target as IconCustomizationFragment).activity
                    if (activity != null) {
                        activity.finish()
                    }
                } catch (ignored: Exception) {
                }
                return
            }
            23 -> {
                ((target as PrefsHolder).second as IconCustomizationFragment).applySettings()
                return
            }
            24 -> {
                val b: MaskSection = target as MaskSection
                // Kinds 24 and the default do nothing unless their section has a pending task.
                // Otherwise they read the current enabled flag and post the follow-up to the
                // section's view so it runs on the UI thread.
                if (b.pendingTask != null) {
                    val isEnabled =
                        LauncherUtils.getCache().get(b.view.context).isEnabled
                    b.view.post(
                        com.google.android.material.internal.e(
                            1,
                            this,
                            isEnabled
                        )
                    )
                }
                return
            }
            else -> {
                val b2: ShapeSection = target as ShapeSection
                if (b2.pendingTask != null) {
                    val isEnabled2 =
                        LauncherUtils.getCache().get(b2.view.context).isEnabled
                    b2.view.post(
                        com.google.android.material.internal.e(
                            2,
                            this,
                            isEnabled2
                        )
                    )
                }
                return
            }
        }
    }

    override fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        return AudienceNetworkActivity.`access$1001`(
            target as AudienceNetworkActivity, motionEvent
        )
    }

    override fun onActivityResult(obj: Any?) {
        when (kind) {
            // Kind 6 handles the billing proxy's dialog result. The billing response code is
            // extracted from the returned intent and forwarded with its extras to the result
            // receiver, if there is one.
            6 -> {
                val result = obj as ActivityResult
                val target: ProxyBillingActivityV2 = this.target as ProxyBillingActivityV2
                val data = result.data
                val responseCodeWithDebugMessage: Int = zzb.zzi(data, "ProxyBillingActivityV2").responseCode
                val resultReceiver = target.c
                resultReceiver?.send(responseCodeWithDebugMessage, data?.extras)
                // A result code other than -1 (RESULT_OK) or a billing code other than 0 (OK) is
                // logged. The activity finishes in every case.
                if (result.resultCode != -1 || responseCodeWithDebugMessage != 0) {
                    zzb.zzo(
                        "ProxyBillingActivityV2", "Alternative " +
                                "billing only " +
                                "dialog " +
                                "finished " +
                                "with " +
                                "resultCode "
                                + result.resultCode + " and billing's responseCode: " + responseCodeWithDebugMessage
                    )
                }
                target.finish()
                return
            }
            else -> {
                // Any other kind expects a picked image Uri; a null Uri, meaning nothing was
                // chosen, is ignored.
                val uri: Uri? = obj as Uri?
                if (uri != null) {
                    (target as WallpaperPickerActivity).handlePickedImage(uri, false)
                }
                return
            }
        }
    }
}
