/*
 * Serves as a second multi-purpose callback class built from a `kind` and an immutable `target`,
 * with each override casting the target to the type it needs. Billing callbacks check SKU and
 * purchase results, then launch a purchase flow, report failure by broadcast, or finish the
 * billing proxy activity. A small group of methods reads big-endian values from an InputStream
 * target. The remaining overrides forward UI events to activities, preferences and views, and
 * several move work onto the UI thread before touching views.
 */
package app.animation

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.billing.BillingManager
import app.billing.MultiTask
import app.billing.PurchaseTask
import app.callbacks.CallbackAdapter
import app.launcher.util.LauncherUtils
import app.talranor.renderer.DataListener
import okhttp3.ConnectionPool
import okhttp3.Route
import customization.ApplyCallback
import util.Preconditions
import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.customization.model.color.CallbackRunnable
import com.android.customization.model.color.ColorCustomizationFragment
import com.android.customization.model.color.SwitchCheckListener
import com.android.wallpaperpicker.WallpaperPickerActivity
import com.bumptech.glide.Glide.RequestOptionsFactory
import com.bumptech.glide.request.RequestOptions
import com.extra.preferencelib.preferences.SwitchCompatMDPreference
import com.google.android.gms.internal.play_billing.zzb
import com.midelor.freestyle.FreeStyleSettingActivity
import com.midelor.freestyle.bean.FreeStyleItemBean
import com.liveeffectlib.PictureEffectSettingActivity
import com.liveeffectlib.colorpicker.ColorPickerCallback
import com.material.widget.CheckedChangeListener
import com.p.ad.billing.PrimeActivity
import completion.CompletionListener
import entries.Entry
import header.ByteReader
import header.EndOfStreamException
import app.items.ItemListener
import registry.AppRegistry
import source.Source
import source.SourceFactory
import stroke.StrokeSection
import swatch.ColorSwatch
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit

class ResultDispatcher : SourceFactory, ActivityResultCallback<Any?>, ApplyCallback, RequestOptionsFactory, CheckedChangeListener,
    OnApplyWindowInsetsListener, SkuDetailsResponseListener, PurchasesResponseListener, ItemListener<FreeStyleItemBean>, ByteReader,
    ColorPickerCallback, CompletionListener, DataListener {

    /**
     * Chooses the branch in `onSkuDetailsResponse` and `onSuccess`, and in the single-argument
     * constructor decides which empty container is created.
     */
    val kind: Int
    @JvmField
    val target: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Kind 9 gets a one-element int array and kind 16 an OkHttp pool of up to 5 idle
        // connections kept alive for 5 minutes. Kind 19 gets an insertion-ordered set, which
        // `removeRoute` relies on, and every other kind an insertion-ordered map.
        when (kind) {
            9 -> {
                this.target = IntArray(1)
            }
            16 -> {
                val unit = TimeUnit.MINUTES
                this.target = ConnectionPool(5, 5, unit)
            }
            19 -> {
                this.target = LinkedHashSet<Any?>()
            }
            else -> {
                this.target = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(items: List<Entry>) {
        kind = 22
        // Kind 22 keeps the entry list itself as the target.
        target = items
        var max: Int = Int.MIN_VALUE
        for (i in items.indices) {
            val order = items[i].order
            if (order > max) {
                max = order
            }
        }
    }

    private fun reportError(th: Throwable?) {}

    private fun logFailure(th: Throwable?) {}

    override fun build(): RequestOptions {
        // A null target yields new RequestOptions on each call. A non-null target returns the same
        // shared instance.
        return if (target != null) target as RequestOptions else RequestOptions()
    }

    override fun applyColor(color: Int) {
        // Writes the picked colour into the swatch's currently selected slot, updates the preview,
        // and then, if a listener is registered, passes it the whole colour array.
        val b: ColorSwatch = target as ColorSwatch
        b.preview.setImageDrawable(ColorDrawable(color))
        b.colors[b.selectedIndex] = color
        if (b.host.listener.get() != null) {
            b.host.listener.get().notifyChanged(b.colors)
        }
    }

    override fun onSkuDetailsResponse(
        result: BillingResult,
        list: List<SkuDetails>?
    ) {
        when (kind) {
            // Kind 12 hands the result and list to the PrimeActivity first. When the list is
            // non-empty, a cached list on the BillingManager is then replaced as a whole while
            // holding that list's lock, so concurrent readers never see a partial update.
            12 -> {
                val responseCode: Int = result.responseCode
                ((target as MultiTask).arg4 as PrimeActivity).onPurchasesQueried(result, list)
                if (Preconditions.isNotEmpty(list)) {
                    if (TextUtils.equals("subs", "inapp")) {
                        synchronized(((target as MultiTask).arg2 as BillingManager).pendingConsumes) {
                            ((target as MultiTask).arg2 as BillingManager).pendingConsumes.clear()
                            ((target as MultiTask).arg2 as BillingManager).pendingConsumes.addAll(
                                list!!
                            )
                        }
                    } else if (TextUtils.equals("subs", "subs")) {
                        synchronized(((target as MultiTask).arg2 as BillingManager).pendingSkus) {
                            ((target as MultiTask).arg2 as BillingManager).pendingSkus.clear()
                            ((target as MultiTask).arg2 as BillingManager).pendingSkus.addAll(list!!)
                        }
                    }
                }
                return
            }
            else -> {
                val responseCode = result.responseCode
                val task: PurchaseTask = target as PurchaseTask
                // The purchase flow is launched only when the query succeeded, returned at least
                // one item, and the first item's SKU matches the task's SKU.
                if (responseCode == 0 && list != null && list.size > 0) {
                    val purchase = list[0]
                    if (TextUtils.equals(task.sku, purchase.sku)) {
                        val flowParams: BillingFlowParams =
                            BillingFlowParams.newBuilder().setSkuDetails(purchase).build()
                        val owner: BillingManager = task.owner
                        if (owner.billingClient.launchBillingFlow(owner.activity, flowParams).responseCode == 0) {
                            return
                        }
                    }
                }
                // Every other outcome, including a launch that returns a non-zero code, ends in a
                // failure broadcast limited to the app's own package.
                val intent = Intent(
                    "com.welrovan.plauncher.SEND_PURCHASE_FAIL_INTENT"
                ).setPackage("com.welrovan.plauncher")
                task.owner.activity.sendBroadcast(intent)
                return
            }
        }
    }

    @Throws(IOException::class)
    override fun readUInt16(): Int {
        // Combines two bytes big-endian: bytes 0x12 then 0x34 give 0x1234 (4660). The end of the
        // stream surfaces as the exception thrown by `readByte`.
        return readByte().toInt() shl 8 or readByte().toInt()
    }

    override fun onQueryPurchasesResponse(
        result: BillingResult,
        list: List<Purchase>
    ) {
        // The target must be a TaskRunnable that wraps the BillingManager processing the
        // purchases.
        BillingManager.handlePurchases(
            ((target as TaskRunnable).target as BillingManager),
            result,
            list
        )
    }

    override fun onOptionSelected(value: String): Boolean {
        // The option value must be a decimal integer, or `parseInt` throws NumberFormatException
        // before the activity is touched.
        val parseInt = Integer.parseInt(value)
        val activity: PictureEffectSettingActivity = target as PictureEffectSettingActivity
        activity.selectedValue = parseInt
        activity.updateEffect()
        return true
    }

    override fun onSetFinished(success: Boolean) {
        val activity: Activity = target as WallpaperPickerActivity
        if (success) {
            // Sets RESULT_OK only on success, but the activity finishes either way.
            activity.setResult(-1)
        }
        activity.finish()
    }

    override fun createSource(
        i: Int,
        z: Boolean
    ): Source {
        // Delegates creation to the wrapped factory and wraps the result in a kind-1 ActionHandler
        // that also holds this dispatcher.
        val source: Source = (target as SourceFactory).createSource(i, z)
        return ActionHandler(1, this, source)
    }

    @Synchronized
    fun removeRoute(route: Route) {
        (target as LinkedHashSet<Any?>).remove(route)
    }

    override fun onItemSelected(
        i: Int,
        freeStyleItemBean: FreeStyleItemBean?
    ) {
        (target as FreeStyleSettingActivity).runOnUiThread(
            androidx.constraintlayout.motion.widget.a(
                this,
                i,
                freeStyleItemBean
            )
        )
    }

    override fun onActivityResult(obj: Any?) {
        val result: ActivityResult = obj as ActivityResult
        val target: ProxyBillingActivityV2 = this.target as ProxyBillingActivityV2
        val data = result.data
        // The billing code is read from the returned intent and sent with its extras to the
        // receiver if one is set. A non-OK activity or billing result is logged, and the proxy
        // activity then always finishes.
        val responseCodeWithDebugMessage: Int = zzb.zzi(data, "ProxyBillingActivityV2").responseCode
        val resultReceiver = target.d
        if (resultReceiver != null) {
            resultReceiver.send(responseCodeWithDebugMessage, if (data == null) null else data.extras)
        }
        if (result.resultCode != -1 || responseCodeWithDebugMessage != 0) {
            zzb.zzo(
                "ProxyBillingActivityV2",
                "External offer " +
                        "dialog finished with resultCode: " +
                        result.resultCode +
                        " and billing's responseCode: " +
                        responseCodeWithDebugMessage
            )
        }
        target.finish()
    }

    override fun onApplyWindowInsets(
        view: View,
        windowInsetsCompat: WindowInsetsCompat
    ): WindowInsetsCompat {
        ((target as Toolbar).layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            windowInsetsCompat.stableInsetTop
        return windowInsetsCompat
    }

    override fun onCheckedChanged(z: Boolean) {
        (target as SwitchCompatMDPreference).setChecked(z)
    }

    override fun onError(th: Throwable?) {
        val currentKind = kind
    }

    override fun onSuccess() {
        when (kind) {
            // Kind 3 proceeds only when the fragment has a colour source. It posts the follow-up
            // to the fragment's content view with the current enabled flag, just as the default
            // branch does for a stroke section that has a pending task.
            3 -> {
                val listener: SwitchCheckListener = this.target as SwitchCheckListener
                if ((listener.target as ColorCustomizationFragment).colorSource != null) {
                    val appRegistry: AppRegistry = LauncherUtils.getCache()
                    val fragment = listener.target as ColorCustomizationFragment
                    val isEnabled = appRegistry.get(fragment.rootView.context).isEnabled
                    fragment.contentView.post(
                        CallbackRunnable(
                            this,
                            isEnabled,
                            0
                        )
                    )
                }
                return
            }
            else -> {
                val section: StrokeSection = this.target as StrokeSection
                if (section.pendingTask != null) {
                    val isEnabled =
                        LauncherUtils.getCache().get(section.view.context).isEnabled
                    section.view.post(
                        CallbackRunnable(
                            this,
                            isEnabled,
                            2
                        )
                    )
                }
                return
            }
        }
    }

    @Throws(IOException::class)
    override fun readByte(): Short {
        // Returns the unsigned byte value 0–255; the stream's -1 end marker becomes an
        // EndOfStreamException.
        val read: Int = (target as InputStream).read()
        if (read != -1) {
            return read.toShort()
        }
        throw EndOfStreamException()
    }

    // Falls back to reading single bytes when the stream refuses to skip.
    @Throws(IOException::class)
    override fun skip(j: Long): Long {
        // A negative count skips nothing. The return value is the number of bytes actually passed
        // over, so with j = 10 and a stream that skips 4 and then reaches its end, the result is
        // 4.
        if (j < 0) {
            return 0
        }
        var remaining = j
        while (remaining > 0) {
            val skip = (target as InputStream).skip(remaining)
            if (skip > 0) {
                remaining -= skip
            } else if ((target as InputStream).read() == -1) {
                break
            } else {
                remaining--
            }
        }
        return j - remaining
    }
}
