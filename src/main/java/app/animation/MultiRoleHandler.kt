/*
 * Bundles many unrelated callback implementations into one class, where the integer role picks a
 * branch in methods that serve more than one caller and target holds the object the callback acts
 * on, cast inside each method to the type it expects. Some constructors take the target and role
 * as given, while others build the target themselves: a marked rewindable stream for role 7, a
 * cache or map for roles 9 and 11, a byte buffer for role 12 and a thread pool for role 13.
 * readByte, readUInt16 and skip all advance the same buffer position held in target. The
 * wallpaper, icon-pack and color callbacks write straight into fields and shared lists of the
 * activity or controller they are given.
 */
package app.animation

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.widget.ImageView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import apps.AppInstallMonitor
import com.android.customization.model.decorator.IconDecOption
import com.android.wallpaper.widget.SeparatedTabLayout
import com.android.wallpaperpicker.WallpaperPickerActivity
import com.example.search.SearchActivity
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.welrovan.plauncher.R
import com.liveeffectlib.PictureEffectSettingActivity
import com.liveeffectlib.colorpicker.OnColorChangedListener
import com.liveeffectlib.rgbLight.RGBLightSettingActivity
import com.liveeffectlib.wallpaper.WallpaperItem
import com.p.launcher.allapps.AllAppsContainerView
import com.gallerio.compat.ParallaxWallpaperActivity
import com.umeng.analytics.MobclickAgent
import common.AssetCallbacks
import common.BitmapReceiver
import common.ContentUriAsset
import settings.PrefUtils
import crop.BitmapTask
import customization.ApplyCallback
import app.customize.LogoEditFragment2
import app.customize.ShadowEditFragment
import timing.ImageDbHelper
import decode.RegionDecodeRequest
import dialog.InputListener
import iconpack.IconPackHeaderOption
import iconpack.IconPackOption
import iconpack.IconPackSectionController
import app.theme3.ThemeClickListener
import app.support.BackListener
import app.iconcustom.IconCustomizationFragment
import section.IconDecoratorSectionController
import settings.IconDecoratorPrefs
import slider.SliderChangeListener
import source.ByteArrayBitmapSource
import app.concurrent.PoolThreadFactory
import thumbnail.ThumbnailFactory
import app.util.FileUtils
import wallpaper.WallpaperLoadListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Executor
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataRewinder
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.model.ModelCache
import streams.RewindableInputStream as d0_2
import com.bumptech.glide.manager.RequestManagerFragment
import com.bumptech.glide.manager.SupportRequestManagerFragment
import header.ByteReader
import header.EndOfStreamException

/**
 * Shared implementation of many small callbacks; [role] selects the behavior and [target] holds
 * the object it works on.
 */
class MultiRoleHandler : BackListener, InputListener, AdViewParentApi, SliderChangeListener, DataRewinder<Any?>,
    BitmapReceiver, Encoder<Any?>, ByteReader, ApplyCallback, OnColorChangedListener, WallpaperLoadListener {

    /**
     * Fixed at construction. Methods that branch on it test a few specific numbers and send every
     * other value to their else branch.
     */
    @JvmField
    val role: Int

    /**
     * Each method casts this to the type it needs, so a target of the wrong type fails with
     * ClassCastException at the first cast.
     */
    @JvmField
    var target: Any? = null

    /** Role 7: the rewindable stream (the same as target), as the stream decoders read it. */
    @JvmField
    var `is`: Any? = null

    /**
     * General constructor: the caller supplies both target and role, and the target gets no setup
     * here.
     */
    constructor(target: Any?, role: Int) {
        this.role = role
        this.target = target
    }

    private fun noOp() {}

    private fun ignoreError(e1: Throwable) {}

    /**
     * Updates one swatch of the RGB light colors. Target is a click listener that carries the
     * swatch ImageView in data, the settings activity in owner and the swatch index in position.
     * The new color is shown on the swatch and stored at that index in the activity's colors
     * array, and then the whole array is pushed to the light effect.
     */
    override fun onColorChanged(i: Int) {
        val item = target as ThemeClickListener
        (item.data as ImageView).setImageDrawable(ColorDrawable(i))
        val activity = item.owner as RGBLightSettingActivity
        val colors = activity.colors
        val position = item.position
        colors[position] = i
        // Index 0 is mirrored into the last slot. For a five-color array, a change at 0 sets
        // colors[0] and colors[4] to the same value, so the first and last entries stay equal.
        if (position == 0) {
            colors[colors.size - 1] = i
        }
        activity.lightView.lightEffect().setColors((item.owner as RGBLightSettingActivity).colors)
    }

    /**
     * Role 6 has nothing to release. Every other role treats target as the rewindable stream and
     * releases it.
     */
    override fun cleanup() {
        when (role) {
            6 -> {}
            else -> (target as d0_2).release()
        }
    }

    /**
     * Role 0 handles a result string from the search screen. Any other role tells every install
     * listener of the monitor that the installed apps changed.
     */
    override fun back(s: String?) {
        when (role) {
            0 -> {
                val activity: Activity = target as SearchActivity
                // A null or empty string leaves the saved top sites file as it is, and the UI task
                // below still runs.
                if (s != null && s != "") {
                    FileUtils.writeText(activity, s, "TopSites.txt")
                }
                // The task gets this handler and code 0 and runs on the activity's UI thread.
                activity.runOnUiThread(TaskRunnable(this, 0))
            }
            else -> {
                // Each registered listener is cast to the all-apps container, so the monitor must
                // hold only that type here.
                for (listener in (target as AppInstallMonitor).listeners) {
                    (listener as AllAppsContainerView).onAppInstallChange()
                }
            }
        }
    }

    /** Reads a big-endian unsigned 16-bit value. */
    @Throws(EndOfStreamException::class)
    override fun readUInt16(): Int {
        // Kotlin evaluates the operands left to right, so the first byte read becomes the high
        // byte. For example, bytes 0x12 then 0x34 give 0x1234 = 4660. If only one byte remains, it
        // is consumed before the second readByte() throws.
        return (readByte().toInt() shl 8) or readByte().toInt()
    }

    /**
     * Role 6 returns target unchanged because its data needs no rewinding.
     */
    override fun rewindAndGet(): Any {
        return when (role) {
            6 -> target!!
            else -> {
                val stream = target as d0_2
                // Rewinds to the mark set in the stream constructor, so each caller of rewindAndGet() starts
                // reading from the same point.
                stream.reset()
                stream
            }
        }
    }

    /**
     * Parses the typed text as the index of the image slot to replace, stores that index on the
     * activity and opens the image-only media picker. The activity's launcher callback later
     * handles the chosen image using selectedIndex. Whitespace and control characters are trimmed
     * first, so " 3 " gives 3. Text that is not an integer throws NumberFormatException before
     * anything is stored. The method returns false in every case.
     */
    override fun onInput(s: String): Boolean {
        val index = Integer.parseInt(s.trim { it <= ' ' })
        val activity = target as PictureEffectSettingActivity
        activity.selectedIndex = index
        activity.pickImageLauncher.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build()
        )
        return false
    }

    /**
     * Receives the full decoded bitmap for the region request held in target. If decoding failed,
     * it logs the content URI and delivers null to the request's receiver. Otherwise it hands the
     * bitmap, the request rect and the receiver to a BitmapTask (mode 1) on the shared
     * ContentUriAsset executor, so that work runs off the calling thread.
     */
    override fun onBitmapDecoded(bitmap: Bitmap?) {
        val request = target as RegionDecodeRequest
        if (bitmap == null) {
            Log.e(
                "ContentUriAsset",
                "There was an error decoding the asset's full bitmap with content URI: " + (request.asset as ContentUriAsset).uri
            )
            val receiver = request.receiver as BitmapReceiver
            AssetCallbacks.deliverBitmap(receiver, null)
            return
        }
        val executor: Executor = ContentUriAsset.executor
        val receiver = request.receiver as BitmapReceiver
        val rect = request.rect as Rect
        executor.execute(BitmapTask(this, receiver, bitmap, rect, 1))
    }

    /**
     * Reads one unsigned byte from the buffer in target and advances its position by one.
     */
    @Throws(EndOfStreamException::class)
    override fun readByte(): Short {
        val buffer = target as ByteBuffer
        // An exhausted buffer throws EndOfStreamException instead of the BufferUnderflowException that get()
        // would raise.
        if (buffer.remaining() < 1) {
            throw EndOfStreamException()
        }
        // Masking with 0xff removes sign extension, so a stored byte of 0xFF returns 255, not -1.
        return (buffer.get().toInt() and 0xff).toShort()
    }

    /**
     * Role 1 edits the logo of a LogoEditFragment2, and other roles edit the shadow of a
     * ShadowEditFragment. A key that is not listed changes nothing.
     */
    override fun onValueChanged(s: String, f1: Float) {
        when (role) {
            1 -> {
                val fragment = target as LogoEditFragment2
                // Distances are centred at 50 and divided by 100, so 75 gives an offset of 0.25.
                // Angle is centred at 180, so 90 gives -90. Scale is divided by 100 with a floor
                // of 0.1, so 5 gives 0.1.
                when (s) {
                    "vertical_dist" -> fragment.logo.offset.dy = (f1 - 50) / 100.0f
                    "angle" -> fragment.logo.rotation = f1 - 180
                    "scale" -> fragment.logo.size = PrefUtils.atLeast(f1 / 100, 0.1f)
                    "threshold_max", "threshold_min" -> {}
                    "horizon_dist" -> fragment.logo.offset.dx = (f1 - 50) / 100.0f
                }
                fragment.logo.toString()
            }
            else -> {
                // For example, progress 41 gives an offset of (41 - 16) / 100 = 0.25. Opacity is
                // taken as it is, and radius is kept at 1.0 or more.
                val fragment = target as ShadowEditFragment
                // The sheet shows an offset v as progress v * 100 + 16, so this reads it back.
                when (s) {
                    "opacity" -> fragment.shadow.opacity = f1
                    "vertical_dist" -> fragment.shadow.offsetY = (f1 - 16) / 100.0f
                    "radius" -> fragment.shadow.radius = PrefUtils.atLeast(f1, 1.0f)
                    "horizon_dist" -> fragment.shadow.offsetX = (f1 - 16) / 100.0f
                }
            }
        }
    }

    /**
     * Saves a picked wallpaper's bytes and a JPEG thumbnail made from them as private files in the
     * app files directory, then records both file names in one row of saved_wallpaper_images. The
     * thumbnail is built before any file is written.
     */
    fun saveWallpaper(data: ByteArray) {
        val source = ByteArrayBitmapSource(data)
        val activity = target as WallpaperPickerActivity
        val bmp = ThumbnailFactory.createThumbnail(source, activity, 0, true)
        val savedImages = activity.savedImages
        val context: Context = savedImages.context as WallpaperPickerActivity
        var tmpFile: File? = null
        var tmpFileThumb: File? = null
        try {
            // createTempFile reserves a unique name in filesDir, and openFileOutput then writes
            // that same file in private mode.
            tmpFile = File.createTempFile("wallpaper", "", context.filesDir)
            val regular = context.openFileOutput(tmpFile.name, Context.MODE_PRIVATE)
            regular.use { regular.write(data) }
            tmpFileThumb = File.createTempFile("wallpaperthumb", "", context.filesDir)
            val thumbnail = context.openFileOutput(tmpFileThumb.name, Context.MODE_PRIVATE)
            // JPEG quality is 95 out of 100.
            thumbnail.use { bmp.compress(Bitmap.CompressFormat.JPEG, 95, thumbnail) }

            // Store the reference to the wallpaper in the db.
            val writableDb: SQLiteDatabase = (savedImages.dbHelper as ImageDbHelper).writableDatabase
            val values = ContentValues()
            values.put("image_thumbnail", tmpFileThumb.name)
            values.put("image", tmpFile.name)
            // Only the bare names are stored; both files sit in the context's files directory. The
            // row is inserted last, so a failed write never leaves a row behind.
            writableDb.insert("saved_wallpaper_images", null, values)
        } catch (e: IOException) {
            Log.e("SavedWallpaperImages", "Failed writing images to storage $e")
            tmpFile?.delete()
            tmpFileThumb?.delete()
        }
    }

    /**
     * Copies the whole input stream into file through a 64 KiB buffer borrowed from the array pool
     * in target. Returns true only when the copy and close finish without IOException. The finally
     * block returns the buffer to the pool even when writing fails.
     */
    override fun encode(o: Any, file: File, options: Options): Boolean {
        val data = o as InputStream
        val arrayPool = target as ArrayPool
        val buf = arrayPool.get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var fos: OutputStream? = null
        try {
            fos = FileOutputStream(file)
            // read returns -1 at end of stream. A read of 0 bytes writes nothing, and the loop
            // reads again.
            while (true) {
                val len = data.read(buf)
                if (len == -1) {
                    break
                }
                fos.write(buf, 0, len)
            }
            fos.close()
            success = true
        } catch (e: IOException) {
            Log.isLoggable("StreamEncoder", 3)
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                }
            }
            arrayPool.put(buf)
        }
        return success
    }

    /**
     * Role 16 fills the icon decorator section, and other roles rebuild the icon pack pages. Both
     * replace the earlier contents instead of appending to them.
     */
    fun onOptionsLoaded(list: List<*>) {
        when (role) {
            16 -> {
                val controller = target as IconDecoratorSectionController
                controller.options.clear()
                controller.options.addAll(list)
                // An empty list leaves the previous selectedOption in place.
                if (controller.options.size > 0) {
                    controller.selectedOption = controller.options[0] as IconDecOption
                }
                val adapter: RecyclerView.Adapter<*>? = controller.adapter
                adapter?.notifyDataSetChanged()
                // The title with a count is set only when more than one decorator is allowed. With
                // a limit of 1, the existing title text stays.
                if (IconDecoratorPrefs.getMaxDecorators(controller.context) > 1) {
                    controller.titleView.setText(
                        controller.context.resources.getString(
                            R.string.icon_decorator_section_title_up_to,
                            controller.options.size,
                            IconDecoratorPrefs.getMaxDecorators(controller.context)
                        )
                    )
                }
            }
            else -> {
                list.size
                val controller = target as IconPackSectionController
                val categories = controller.pageNames
                // Page names keep the order in which each category first appears in list, and
                // pagesByName maps each name to its options.
                categories.clear()
                val optionsByCategory = controller.pagesByName
                optionsByCategory.clear()
                // A header option is attached to the group of the option that follows it.
                var pendingHeader: IconPackOption? = null
                // For [H, A1 in x, A2 in y, A3 in x] this gives pages x and y, with x = [H, A1,
                // A3] and y = [A2]. A header at the end of list is dropped.
                for (index in list.indices) {
                    val option = list[index] as IconPackOption
                    if (option is IconPackHeaderOption) {
                        pendingHeader = option
                    } else {
                        val category = option.category
                        var group = optionsByCategory[category] as ArrayList<Any?>?
                        if (group == null) {
                            group = ArrayList()
                            categories.add(category)
                            optionsByCategory[category] = group
                        }
                        if (pendingHeader != null) {
                            group.add(pendingHeader)
                            pendingHeader = null
                        }
                        group.add(option)
                    }
                }
                optionsByCategory.size
                // The active option is the first active entry in list order, and headers are
                // checked too. If none is active, the previous selectedOption stays.
                for (item in list) {
                    val option = item as IconPackOption
                    if (option.isActive(controller.iconPackLoader)) {
                        controller.selectedOption = option
                        break
                    }
                }
                controller.pagesAdapter.notifyDataSetChanged()
                // Tabs are created only when the layout has none. After that, later loads keep the
                // tabs that already exist.
                if (controller.tabLayout.tabCount == 0) {
                    var index = 0
                    while (true) {
                        val titles = controller.pageNames
                        if (index >= titles.size) {
                            break
                        }
                        val tabs: SeparatedTabLayout = controller.tabLayout
                        tabs.addTab(tabs.newTab().setText(titles[index] as CharSequence), index)
                        index++
                    }
                }
                // Jumps to the first page without animation.
                controller.viewPager.setCurrentItem(0, false)
            }
        }
    }

    /**
     * Handles wallpapers loaded from cache. The names of prime items are saved as one string with
     * each name followed by ';', so prime items a and c give "a;c;". The shared wallpaper and
     * category lists are then replaced, and the wallpapers are added to the search screen's list.
     * The parallax fragment gets load state 2, and both fragments filter the new list.
     */
    override fun onCacheLoad(list: ArrayList<*>, list1: ArrayList<*>) {
        val builder = StringBuilder()
        for (i in 0 until list.size) {
            if ((list[i] as WallpaperItem).isPrime) {
                builder.append((list[i] as WallpaperItem).name)
                builder.append(";")
            }
        }
        val s = builder.toString()
        val prefs: SharedPreferences? = PrefUtils.sPrefs
        val activity = target as ParallaxWallpaperActivity
        // Shared preferences are created from this activity only when no instance is cached yet.
        if (prefs == null) {
            PrefUtils.sPrefs = activity.getSharedPreferences("p_preferences_name", 0)
        }
        PrefUtils.putString(PrefUtils.sPrefs, "mine_prime_wallpapers", s)
        val wallpapers = ParallaxWallpaperActivity.wallpaperDataList
        wallpapers.clear()
        val categories = ParallaxWallpaperActivity.cachedWallpapers
        categories.clear()
        wallpapers.addAll(list)
        // This list is added to here and is not cleared first.
        com.liveeffectlib.search.SearchActivity.sAllWallpapers.addAll(wallpapers)
        categories.addAll(list1)
        activity.parallaxFragment.setLoadState(2)
        activity.parallaxFragment.filterWallpapers(wallpapers)
        activity.mineFragment.filterWallpapers(wallpapers)
    }

    /**
     * Forwards the configuration change to the ad view through its access$001 method.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        AdView.`access$001`(target as AdView, configuration)
    }

    /**
     * Role 15 ignores errors. Other roles log them under the icon pack section tag.
     */
    override fun onError(e1: Throwable?) {
        when (role) {
            15 -> {}
            else -> Log.e("IconPackSectionCtrl", "Error loading options", e1)
        }
    }

    /**
     * A failure matters only when no usable data is held. If either shared list is empty, the
     * parallax fragment gets load state 1, and a non-null exception is reported with its stack
     * trace to the analytics service. With both lists filled, the failure is ignored.
     */
    override fun onLoadFail(e1: Exception?) {
        if (ParallaxWallpaperActivity.wallpaperDataList.isEmpty() || ParallaxWallpaperActivity.cachedWallpapers.isEmpty()) {
            val activity = target as ParallaxWallpaperActivity
            activity.parallaxFragment.setLoadState(1)
            if (e1 != null) {
                MobclickAgent.reportError(
                    activity.applicationContext,
                    "\u83b7\u53d6\u58c1\u7eb8\u5931\u8d25: " + Log.getStackTraceString(e1)
                )
            }
        }
    }

    /**
     * Runs the same steps as onCacheLoad on freshly loaded data, so a new update replaces what the
     * cache supplied and rewrites the saved prime names.
     */
    override fun onLoadNewUpdate(list: ArrayList<*>, list1: ArrayList<*>) {
        val builder = StringBuilder()
        for (i in 0 until list.size) {
            if ((list[i] as WallpaperItem).isPrime) {
                builder.append((list[i] as WallpaperItem).name)
                builder.append(";")
            }
        }
        val s = builder.toString()
        val prefs: SharedPreferences? = PrefUtils.sPrefs
        val activity = target as ParallaxWallpaperActivity
        if (prefs == null) {
            PrefUtils.sPrefs = activity.getSharedPreferences("p_preferences_name", 0)
        }
        PrefUtils.putString(PrefUtils.sPrefs, "mine_prime_wallpapers", s)
        val wallpapers = ParallaxWallpaperActivity.wallpaperDataList
        wallpapers.clear()
        val categories = ParallaxWallpaperActivity.cachedWallpapers
        categories.clear()
        wallpapers.addAll(list)
        com.liveeffectlib.search.SearchActivity.sAllWallpapers.addAll(wallpapers)
        categories.addAll(list1)
        activity.parallaxFragment.setLoadState(2)
        activity.parallaxFragment.filterWallpapers(wallpapers)
        activity.mineFragment.filterWallpapers(wallpapers)
    }

    /**
     * Closes the host activity once customization is applied. A fragment that is not attached has
     * no activity, so nothing happens. Any exception, including one from a wrong target type, is
     * swallowed.
     */
    override fun onSuccess() {
        try {
            val activity: Activity? = (target as IconCustomizationFragment).activity
            activity?.finish()
        } catch (e1: Exception) {
        }
    }

    /**
     * Moves the buffer position forward by at most the remaining bytes and returns how far it
     * moved. With 10 bytes remaining, skip(4) returns 4 and skip(50) returns 10.
     */
    override fun skip(total: Long): Long {
        val buffer = target as ByteBuffer
        val skipped = Math.min(buffer.remaining().toLong(), total).toInt()
        (buffer as Buffer).position(buffer.position() + skipped)
        return skipped.toLong()
    }

    /**
     * Roles 19 and 20 append the request manager fragment this handler belongs to; the casts
     * require target to be that fragment type.
     */
    override fun toString(): String {
        return when (role) {
            19 -> super.toString() + "{fragment=" + (target as RequestManagerFragment) + "}"
            20 -> super.toString() + "{fragment=" + (target as SupportRequestManagerFragment) + "}"
            else -> super.toString()
        }
    }

    /**
     * Wraps stream in a rewindable stream that borrows buffers from arrayPool. The wrapper goes
     * into both target and is, and its start is marked so rewindAndGet can return to it.
     */
    constructor(stream: InputStream, arrayPool: ArrayPool) {
        role = 7
        val bufferedStream = d0_2(stream, arrayPool)
        target = bufferedStream
        `is` = bufferedStream
        // rewindAndGet() rewinds to this mark through reset(). The read limit is 5,242,880 bytes (5 × 1024 ×
        // 1024).
        bufferedStream.mark(5242880)
    }

    /**
     * Role-only constructor: role 9 gets a model cache created with 500, and role 11 gets an
     * insertion-ordered map. Any other role leaves target null.
     */
    constructor(role: Int) {
        this.role = role
        when (role) {
            9 -> target = ModelCache<Any?, Any?>(500L)
            11 -> target = LinkedHashMap<Any?, Any?>()
        }
    }

    /**
     * The role 13 target is a cached pool with no core threads and no practical thread limit. Its
     * SynchronousQueue hands each task straight to a thread, and idle threads end after 60
     * seconds.
     */
    constructor(threadFactory: PoolThreadFactory) {
        role = 13
        target = ThreadPoolExecutor(
            0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory
        )
    }

    /**
     * Role 12 reads header bytes from the given buffer. The buffer's position is the cursor shared
     * by readByte, readUInt16 and skip.
     */
    constructor(buffer: ByteBuffer) {
        role = 12
        this.target = buffer
        // readUInt16() builds its value from single bytes, so this order only affects multi-byte getters
        // called directly on the buffer.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }
}
