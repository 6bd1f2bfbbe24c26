package app.animation

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.os.SystemClock
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.View

import app.gif.ImageHelper

import com.example.search.SearchActivity
import com.extra.iconshape.activity.IconShapeSettingActivity
import com.welrovan.theme.store.RippleView
import com.welrovan.theme.store.ThemeApplyActivity
import com.welrovan.theme.store.ThemeEachCategoryActivity
import com.welrovan.theme.store.ThemeLatestView
import com.welrovan.theme.store.WallpaperSetActivity
import com.weather.widget.WidgetWeatherActivity

import common.CommonUtils
import config.ConfigStore
import data.ItemRepository
import guide.GuideAnimationHolder
import shape.ShapeStore
import icons.IconLayer
import icons.IconMaker
import icons.IconShapes
import icons.ShapeType
import lifecycle.DispatchEvent
import lifecycle.DispatcherHolder
import preview.PreviewUpdateRunnable
import ripple.RippleEffectDrawable
import iconshape.ShapeItem
import app.hotword.HotWordStorage
import tasks.TaskScheduler
import util.Preconditions
import toast.ToastUtil
import weather.LongPressHelper
import weather.WeatherUpdater

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

import rounded.corners.roundcorner.protectprocess.OnePixelActivity

/**
 * type picks the branch, and each branch casts mTarget to the type it expects. A mismatched
 * pairing throws ClassCastException. Any unlisted type hides mTarget as a View.
 */
class MainTaskRunnable(@JvmField val mTarget: Any, @JvmField val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val search_main = mTarget as SearchActivity
                //热词
                val tv = search_main.hotWordView
                if (tv != null) {

                    // Hot words load when there are no search params, or when the params carry a
                    // non-empty country.
                    var `is` = true
                    val bundle = search_main.searchParams
                    if (bundle != null) {
                        `is` = !TextUtils.isEmpty(bundle.getString("country"))
                    }

                    if (`is`) {
                        val file = HotWordStorage.getFile(search_main, "HotWord.txt")
                        var Array: String? = if (file != null) HotWordStorage.readFile(file) else null
                        val file2 = Array
                        // Cached hot words are reused while they are from the same day and not much older
                        var useCache = false
                        if (!TextUtils.isEmpty(file2)) {
                            useCache = true
                            val spf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            val curDate = Date(System.currentTimeMillis())
                            val hotwords_time = spf.format(curDate)
                            val preferenceTime = PreferenceManager.getDefaultSharedPreferences(
                                search_main
                            ).getString("hotwords_time", "2017-01-01 00:00:00")
                            try {
                                val curTime =
                                    hotwords_time.split(" ").toTypedArray()
                                val preTime = preferenceTime!!.split(" ").toTypedArray()
                                val curYMD = curTime[0].split("-").toTypedArray()
                                val preYMD = preTime[0].split("-").toTypedArray()

                                // Year, month and day are compared as numbers. Any difference
                                // discards the cached words.
                                for (i in curYMD.indices) {
                                    if (curYMD[i].toInt() != preYMD[i].toInt()) {
                                        useCache = false
                                        break
                                    }
                                }
                                if (useCache) {
                                    val curHour = curTime[1].split(":").toTypedArray()
                                    val preHour = preTime[1].split(":").toTypedArray()

                                    // Hours and minutes are checked separately. For example, 10:01
                                    // against a stored 10:05 keeps the cache (difference -4),
                                    // 10:05 against 10:01 refetches (difference 4), and 11:00
                                    // against 10:59 keeps it (hour difference 1, minute difference
                                    // -59).
                                    if (curHour[0].toInt() - preHour[0].toInt() > 2 || curHour[1].toInt() - preHour[1].toInt() > 2) {
                                        useCache = false
                                    }
                                }
                            } catch (exception: Exception) {
                            }
                        }
                        if (useCache) {
                            search_main.hotWordList = CommonUtils.parseHotWords(file2)
                            search_main.runOnUiThread(SearchUiTask(search_main, 0))
                        } else {
                            try {
                                // The loading UI is posted first, and ActionHandler (kind 0) receives the
                                // fetched hot words.
                                search_main.runOnUiThread(HotWordTask(search_main, 0))
                                HotWordStorage.request(
                                    "https://service.example/hot/gethotword.php", search_main.searchParams,
                                    ActionHandler(0, search_main, search_main)
                                )
                            } catch (ee: Exception) {
                                ee.printStackTrace()
                            }
                        }
                    }
                }
                // top sites
                if (search_main.topSiteView != null) {
                    try {
                        val file = HotWordStorage.getFile(search_main, "TopSites.txt")
                        var array: String? = if (file != null) HotWordStorage.readFile(file) else null
                        val file2 = array
                        // Any non-empty cached top-sites file is used regardless of its age. Only
                        // an empty or missing file triggers a request.
                        if (!TextUtils.isEmpty(file2)) {
                            val lessWebSites = CommonUtils.parseTopSites(file2)
                            search_main.topSites = lessWebSites
                            search_main.runOnUiThread(SearchUiTask(search_main, 1))
                        } else {
                            HotWordStorage.request(
                                "https://service.example/hot/gethotsite.php", Bundle(),
                                MultiRoleHandler(search_main, 0)
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            1 -> {
                (mTarget as DispatcherHolder).dispatcher.dispatch(DispatchEvent.COMPLETE)
            }
            2 -> {
                (mTarget as DispatcherHolder).dispatcher.dispatch(DispatchEvent.COMPLETE)
            }
            3 -> {
                val ripple = mTarget as RippleEffectDrawable
                val updater = ripple.updater
                val animateType = ripple.rippleState
                // States -1 and 0 run the combined background-and-ripple phase below, state 1 runs
                // the ripple-only phase, and any other state does nothing.
                if (animateType != -1 && animateType != 0) {
                    if (animateType == 1) {
                        val thetimePast = SystemClock.uptimeMillis() - ripple.startTime
                        // Progress is clamped to 1. For example, 150 ms into a 300 ms ripple gives
                        // 0.5.
                        val raw_value = Math.min(1f, thetimePast / ripple.rippleDuration.toFloat())
                        val mCoord = ripple.rippleCenter
                        if (ripple.rippleType != 4) {
                            val rad1 = ripple.inInterpolator!!.getInterpolation(raw_value) * ripple.maxRadius
                            ripple.setRippleEffect(mCoord.x, mCoord.y, rad1)
                            // On completion the clock restarts for the next state. Type 1 moves to
                            // state 2, and other types clear the radius and move to state 4.
                            if (raw_value == 1f) {
                                ripple.startTime = SystemClock.uptimeMillis()
                                if (ripple.rippleType == 1) {
                                    ripple.setRippleState(2)
                                } else {
                                    ripple.setRippleEffect(mCoord.x, mCoord.y, 0f)
                                    ripple.setRippleState(4)
                                }
                            }
                        } else {
                            val rad11 = ripple.outInterpolator!!.getInterpolation(raw_value) * ripple.maxRadius
                            ripple.setRippleEffect(mCoord.x, mCoord.y, rad11)
                            if (raw_value == 1f) {
                                ripple.setRippleState(0)
                            }
                        }
                        if (ripple.isRunning()) {
                            // The next frame is scheduled 16 ms ahead, about 60 per second, only
                            // while the drawable is running.
                            ripple.scheduleSelf(updater, SystemClock.uptimeMillis() + 16L)
                        }
                        ripple.invalidateSelf()
                    }
                } else {
                    val state = ripple.rippleType
                    val mCoord = ripple.rippleCenter
                    if (state != 4) {
                        val mgTotal = ripple.backgroundColor
                        val duraAll = ripple.backgroundDuration

                        val thetimePast = SystemClock.uptimeMillis() - ripple.startTime
                        // Background and ripple share startTime but have separate durations. The
                        // state advances only once both fractions reach 1.
                        val raw_value = Math.min(1f, thetimePast / duraAll.toFloat())
                        // The colour's alpha becomes a 0..1 fraction. For example, alpha 128 at
                        // interpolated 0.5 gives 128 * 0.5 / 255 ≈ 0.25.
                        var mgChange = Color.alpha(mgTotal) * ripple.inInterpolator!!.getInterpolation(
                            raw_value
                        ) / 255f
                        ripple.backgroundAlpha = mgChange

                        val maxGo = ripple.rippleDuration
                        val thetimePast2 = SystemClock.uptimeMillis() - ripple.startTime
                        val raw_value2 = Math.min(1f, thetimePast2 / maxGo.toFloat())
                        mgChange = ripple.inInterpolator!!.getInterpolation(raw_value2)
                        ripple.ripplePercent = mgChange

                        val rad1 = ripple.inInterpolator!!.getInterpolation(raw_value2) * ripple.maxRadius

                        ripple.setRippleEffect(mCoord.x, mCoord.y, rad1)

                        if (raw_value == 1f && raw_value2 == 1f) {
                            ripple.startTime = SystemClock.uptimeMillis()
                            ripple.setRippleState(if (ripple.rippleType == 1) 2 else 4)
                        }
                    } else {

                        val mg = ripple.backgroundColor
                        val dura = ripple.backgroundDuration

                        val tp = SystemClock.uptimeMillis() - ripple.startTime
                        val raw_va = Math.min(1f, tp / dura.toFloat())
                        // The exit phase fades the background out as 1 minus the interpolated
                        // progress.
                        var mgc = Color.alpha(mg) * (1 - ripple.outInterpolator!!.getInterpolation(
                            raw_va
                        )) / 255f
                        ripple.backgroundAlpha = mgc

                        val max = ripple.rippleDuration
                        val tp2 = SystemClock.uptimeMillis() - ripple.startTime
                        val raw_va2 = Math.min(1f, tp2 / max.toFloat())
                        mgc = 1 - ripple.outInterpolator!!.getInterpolation(raw_va2)
                        ripple.ripplePercent = mgc

                        // The radius grows past maxRadius, up to 1.5 times it when the out
                        // interpolation reaches 1.
                        val decelerateWay = 1 + ripple.outInterpolator!!.getInterpolation(raw_va2) * 0.5f
                        val rad11 = ripple.maxRadius * decelerateWay
                        ripple.setRippleEffect(mCoord.x, mCoord.y, rad11)

                        if (raw_va == 1f && raw_va2 == 1f) {
                            ripple.setRippleState(0)
                        }
                    }
                    if (ripple.isRunning()) {
                        ripple.scheduleSelf(updater, SystemClock.uptimeMillis() + 16L)
                    }
                    ripple.invalidateSelf()
                }
            }
            4 -> {

                val iconSettingAct = mTarget as IconShapeSettingActivity
                iconSettingAct.previewStarted = true

                run {
                    // Forget which bitmaps were already shaped before the previews are rebuilt.
                    IconMaker.processedBitmaps.clear()
                    // Shapes must be loaded before shapeItems is walked.
                    IconShapes.loadShapes(iconSettingAct)

                    if (IconShapeSettingActivity.shapeItems.size > 0) {
                        var i = 0
                        while (i < IconShapeSettingActivity.shapeItems.size) {

                            val shapeSample = IconShapeSettingActivity.shapeItems[i] as ShapeItem
                            // A cached bitmap at index i is preferred. Otherwise the source bitmap
                            // at the same index is used.
                            val maskbmp =
                                if (iconSettingAct.cachedBitmaps.size > i) iconSettingAct.cachedBitmaps[i] as Bitmap else iconSettingAct.sourceBitmaps[i] as Bitmap
                            if (Preconditions.isCustomShapeEnabled(iconSettingAct.applicationContext)) {
                                val bmp = iconSettingAct.iconMaker
                                val mContext2 = iconSettingAct.applicationContext
                                val ivc = ImageHelper(10)
                                shapeSample.preview = bmp.createIcon(maskbmp, Preconditions.getShapeType(mContext2), ivc, 0)
                            } else {
                                val srcBmp = iconSettingAct.sourceBitmaps[i] as Bitmap
                                if ("com.color.launcher" == iconSettingAct.packageName) {
                                    val bmp = iconSettingAct.iconMaker
                                    iconSettingAct.applicationContext
                                    val clr = ShapeType.PRIMARY
                                    val ivc = ImageHelper(10)
                                    val layer = arrayOfNulls<IconLayer>(1)
                                    IconMaker.extractLayers(srcBmp, layer)
                                    layer[0]!!.flags = 0
                                    val isGp =
                                        if (!TextUtils.equals("", "com.android.vending") && !IconMaker.ignoredPackages.contains(
                                                ""
                                            )
                                        ) 0 else -1
                                    if (TextUtils.equals("com.whatsapp", "")) {
                                        val oldLayer = layer[0]!!
                                        layer[0] = IconLayer(oldLayer.scale, oldLayer.left, oldLayer.top, ShapeType.ALTERNATE, oldLayer.effect)
                                    }
                                    layer[0]!!.weight = 1.0f
                                    layer[0]!!.scale =
                                        layer[0]!!.scale * (0.5 / 0.5.toFloat().toDouble()).toFloat()
                                    var t = 0
                                    layer[0]!!.flags = t
                                    var shaped = IconShapes.applyShape(clr, srcBmp, IconMaker.defaultShape, layer[0], isGp, ivc)
                                    // If shaping returns null, the unshaped source bitmap is used
                                    // instead.
                                    if (shaped == null) {
                                        shaped = srcBmp
                                    }
                                    // The result is recorded in processedBitmaps before createIcon
                                    // runs on it.
                                    IconMaker.processedBitmaps.put(shaped, true)
                                    shapeSample.preview = bmp.createIcon(shaped, clr, ivc, 0)
                                } else {
                                    shapeSample.preview = srcBmp

                                }
                            }
                            // Each preview is posted to the UI thread as soon as it is built, not
                            // after the whole loop.
                            iconSettingAct.runOnUiThread(PreviewUpdateRunnable(this, shapeSample, i))
                            i++
                        }
                    }
                }
            }
            5 -> {
                try {
                    // On failure the exception is printed and cachedItems keeps its previous
                    // value.
                    ItemRepository.cachedItems = ItemRepository.getInstance(mTarget as Context)
                        .items
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            6 -> {
                (mTarget as RippleView).invalidate()
            }
            7 -> {
                val applyAct = mTarget as ThemeApplyActivity
                applyAct.readyToApply = true
            }
            8 -> {
                val categoryIndex = ThemeEachCategoryActivity.categoryIndex
                val themeCat = mTarget as ThemeEachCategoryActivity
                themeCat.progressDialog?.dismiss()
                val themes = themeCat.themeList
                // The toast appears only for a non-null, empty list. A null list shows nothing.
                if (themes != null && themes.size <= 0) {
                    ToastUtil.makeText(
                        themeCat,
                        0,
                        "Time out, please check later"
                    ).show()
                }
            }
            9 -> {
                val latestWidget = mTarget as ThemeLatestView
                if (latestWidget.loadingView != null && latestWidget.themes.size > 0) {
                    latestWidget.loadingView.visibility = View.GONE
                }

                if (latestWidget.adapter != null)
                    latestWidget.adapter.notifyDataSetChanged()
            }
            10 -> {
                mTarget as WallpaperSetActivity
            }
            11 -> {
                (mTarget as rounded.corners.roundcorner.Views.RippleView).invalidate()
            }
            12 -> {
                val widget = mTarget as GuideAnimationHolder
                val guideView = widget.guideView
                // Each run restarts the animator set and counts down by one. For example, a count
                // of 3 allows three restarts, and 0 stops further ones.
                if (guideView.repeatCount != 0) {
                    if (guideView.animatorSet != null) {
                        guideView.animatorSet!!.start()
                    }
                    guideView.repeatCount--
                }
            }
            13 -> {
                // This worker keeps taking tasks until awaitNextTask returns null, then returns so
                // the thread ends. The call is made holding the scheduler's monitor.
                while (true) {
                    val dispatcher = mTarget as TaskScheduler
                    val value = synchronized(dispatcher) {
                        dispatcher.awaitNextTask()
                    }
                    if (value == null) {
                        return
                    }

                    val call = value.group!!
                    val dispatcherEx = mTarget as TaskScheduler

                    val logEx = TaskScheduler.logger.isLoggable(Level.FINE)
                    // Timing is taken only when FINE logging is on. startNs stays -1 otherwise and
                    // is only read under the same flag.
                    val startNs = if (logEx) {
                        val call_2 = call.scheduler.backend
                        val mStartNs = System.nanoTime()
                        CommonUtils.logTask(value, call, "starting")
                        mStartNs
                    } else {
                        -1L
                    }

                    try {
                        TaskScheduler.runTask(dispatcherEx, value)
                    } catch (e: Throwable) {
                        try {
                            (dispatcherEx.backend.target as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            if (logEx) {
                                val call_2 = call.scheduler.backend
                                CommonUtils.logTask(
                                    value,
                                    call,
                                    "failed a run in " + CommonUtils.formatDuration((System.nanoTime() - startNs))
                                )
                            }
                        }
                    }
                    if (logEx) {
                        val call_2 = call.scheduler.backend
                        CommonUtils.logTask(
                            value,
                            call,
                            "finished run in " + CommonUtils.formatDuration((System.nanoTime() - startNs))
                        )
                    }
                }
            }
            14 -> {
                (mTarget as OnePixelActivity).moveTaskToBack(true)
            }
            15 -> {
                val applyPkgName = mTarget as ShapeStore
                run {
                    // Nothing is copied while no current configuration exists.
                    if (ConfigStore.get(applyPkgName.context).current == null) {
                        return@run
                    }
                    val cursor = applyPkgName.context.contentResolver
                        .query(applyPkgName.uriProvider.getUri("icon_back_name"), null, null, null, null)
                    if (cursor != null) {
                        // The first column of the first row is copied to the preview entry, but
                        // only when it is non-empty.
                        if (cursor.count > 0 && cursor.moveToFirst()) {
                            val iconName = cursor.getString(0)
                            if (!TextUtils.isEmpty(iconName)) {
                                val values = ContentValues()
                                values.put("name", iconName)
                                applyPkgName.context.contentResolver.update(
                                    applyPkgName.uriProvider.getUri("icon_back_name_preview"),
                                    values,
                                    null,
                                    null
                                )
                            }
                        }
                        // The cursor is closed whether or not a row was copied.
                        cursor.close()
                    }
                }
            }
            16 -> {
                val forceLongPress = mTarget as LongPressHelper
                run {
                    // A long press fires only for a long-clickable view that is still attached and
                    // focused, and only once. longPressed blocks repeats after a successful
                    // performLongClick.
                    if (forceLongPress.view.isLongClickable && forceLongPress.view.parent != null
                        && forceLongPress.view.hasWindowFocus() && !forceLongPress.longPressed
                    ) {
                        if (forceLongPress.view.performLongClick()) {
                            forceLongPress.view.isPressed = false
                            forceLongPress.longPressed = true
                        }
                    }
                }
            }
            17 -> {
                val updateView = mTarget as WeatherUpdater
                val mHolder = try {
                    Preconditions.parseWeather(
                        WidgetWeatherActivity.loadWeatherData(updateView.activity.locationKey)
                    )
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    // If loading or parsing throws, no message is sent to the handler.
                    return
                }
                val weatherAct = updateView.activity
                try {
                    // The city name and id are copied only when there is a result and the location
                    // has a city name.
                    if (mHolder != null && !TextUtils.isEmpty(weatherAct.location.city)) {
                        val location = weatherAct.location
                        mHolder.locationName = location.city
                        mHolder.locationId = location.id
                    }
                    val thisMsg = Message.obtain()
                    // The message with what 105 is sent even when mHolder is null, so the handler
                    // must accept a null obj.
                    thisMsg.what = 105
                    thisMsg.obj = mHolder

                    weatherAct.weatherHandler.sendMessage(thisMsg)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
            else -> {
                (mTarget as View).visibility = View.INVISIBLE
            }
        }
    }
}
