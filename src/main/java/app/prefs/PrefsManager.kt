/*
 * Reuses five untyped fields for three roles chosen by `kind`, and each method casts those fields
 * to the types of its own role. Calling a method meant for another role therefore fails with
 * ClassCastException. The kind-2 singleton from getInstance opens each SharedPreferences file once
 * and keeps one shared Editor per file. Writes are committed on the calling thread when that is
 * not the main thread; from the main thread they are posted as EditorTasks to a worker
 * HandlerThread. The Context constructor builds kind 1 from registry and wallpaper data, and
 * computeRect serves kind 0.
 */
package app.prefs

import android.app.WallpaperManager
import android.content.Context
import android.content.SharedPreferences
import android.hardware.display.DisplayManager
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import android.view.Display

import camera.OrthographicCameraTransition
import app.handler.WorkerHandler
import app.launcher.util.LauncherUtils
import app.launcher.util.WallpaperState
import registry.AppRegistry

import java.lang.reflect.Method

/**
 * Multiplexed helper for launcher preference storage.
 *
 * [kind]==2: SharedPreferences cache + writer
 * [kind]==1: wallpaper and display state
 * [kind]==0: rectangle scaling utility
 */
class PrefsManager(val kind: Int) {

    @JvmField
    var cache: Any? = null      // kind2: HashMap<String, SharedPreferences> ; kind1: Context ; kind0: IntArray
    @JvmField
    var context: Any? = null    // kind2: Context ; kind1: WallpaperManager ; kind0: FloatArray
    @JvmField
    var handler: Any? = null    // kind2: WorkerHandler ; kind1: display info ; kind0: FloatArray
    @JvmField
    var editors: Any? = null    // kind2: HashMap<String, Editor> ; kind1: display config ; kind0: FloatArray
    /**
     * In kind 2, every async put and removeKeyAsync records the file name here with the value 0.
     */
    @JvmField
    var changes: Any? = null    // kind2: HashMap<String, Int>   ; kind1: WallpaperState

    /**
     * Requires the registry from LauncherUtils.getCache. It gathers the wallpaper manager and the
     * registry's colour ranking and per-context data.
     */
    constructor(context: Context) : this(1) {
        cache = context.applicationContext
        val registry: AppRegistry = LauncherUtils.getCache()
        this.context = context.getSystemService("wallpaper") as WallpaperManager?
        handler = registry.getColorRanking(context)
        editors = registry.get(context)
        // The WallpaperState is created under its lock, so concurrent constructions share one
        // instance that starts with an empty items list.
        val state = synchronized(WallpaperState.LOCK) {
            if (WallpaperState.instance == null) {
                val created = WallpaperState()
                created.items = ArrayList<Any?>()
                WallpaperState.instance = created
            }
            WallpaperState.instance
        }
        changes = state
        // The transition is created only while the registry has none, so it happens once per
        // registry.
        if (registry.transition == null) {
            val appContext = context.applicationContext
            val transition = OrthographicCameraTransition(22)
            val displayContext = appContext.applicationContext
            val displayManager = displayContext.getSystemService("display") as DisplayManager
            val displays = displayManager.displays
            // The exception is thrown before the transition is assigned, so the registry stays
            // without one.
            if (displays.isEmpty()) {
                Log.e("DisplayUtils", "No displays found on context $displayContext")
                throw RuntimeException("No displays found!")
            }
            val internalDisplays = ArrayList<Display>()
            for (display in displays) {
                val method: Method = display.javaClass.getMethod("getType")
                method.isAccessible = true
                val type = method.invoke(display) as Int
                if (type == 1) {
                    internalDisplays.add(display)
                }
            }
            registry.transition = transition
        }
    }

    /**
     * Opens the named file on first use and caches it. The instance lock means concurrent first
     * reads open only one entry. getInt and getString follow the same pattern.
     */
    @Synchronized
    fun getBoolean(name: String, key: String, default: Boolean): Boolean {
        val cache = cache as HashMap<String, SharedPreferences>
        var prefs = cache[name]
        if (prefs == null) {
            prefs = (context as Context).getSharedPreferences(name, Context.MODE_PRIVATE)
            cache[name] = prefs
        }
        return prefs!!.getBoolean(key, default)
    }

    /**
     * Returns the same Editor for a file on every call, so values staged by different callers
     * build up in one editor until it is committed.
     */
    @Synchronized
    fun getEditor(name: String): SharedPreferences.Editor {
        val editors = editors as HashMap<String, SharedPreferences.Editor>
        var editor = editors[name]
        if (editor == null) {
            val cache = cache as HashMap<String, SharedPreferences>
            var prefs = cache[name]
            if (prefs == null) {
                prefs = (context as Context).getSharedPreferences(name, Context.MODE_PRIVATE)
                cache[name] = prefs
            }
            editor = prefs!!.edit()
            editors[name] = editor
        }
        return editor!!
    }

    /**
     * Off the main thread the editor is committed synchronously. On the main thread the write is
     * handed to the worker thread so the disk write does not block the UI.
     */
    fun commit(name: String) {
        val editor = getEditor(name)
        if (Thread.currentThread() !== Looper.getMainLooper().thread) {
            editor.commit()
        } else {
            val handler = handler as WorkerHandler
            handler.post(EditorTask(editor))
        }
    }

    @Synchronized
    fun getInt(default: Int, name: String, key: String): Int {
        val cache = cache as HashMap<String, SharedPreferences>
        var prefs = cache[name]
        if (prefs == null) {
            prefs = (context as Context).getSharedPreferences(name, Context.MODE_PRIVATE)
            cache[name] = prefs
        }
        return prefs!!.getInt(key, default)
    }

    /**
     * X and width are scaled by ox[0], and y and height by ox[1]. For example, src (10.4, 20, 30,
     * 40) with ox (2, 0.5) gives (21, 10, 60, 20). The result is written into the cache array, and
     * that same array is returned.
     */
    fun computeRect(): IntArray {
        val out = cache as IntArray
        val src = handler as FloatArray
        val ox = editors as FloatArray
        out[0] = Math.round(src[0] * ox[0])
        out[1] = Math.round(src[1] * ox[1])
        out[2] = Math.round(src[2] * ox[0])
        out[3] = Math.round(src[3] * ox[1])
        return out
    }

    @Synchronized
    fun getString(name: String, key: String, default: String?): String? {
        val cache = cache as HashMap<String, SharedPreferences>
        var prefs = cache[name]
        if (prefs == null) {
            prefs = (context as Context).getSharedPreferences(name, Context.MODE_PRIVATE)
            cache[name] = prefs
        }
        return prefs!!.getString(key, default)
    }

    /**
     * The value is staged on the calling thread in every case. Off the main thread, exceptions
     * from commit are swallowed; on the main thread the editor, value and key are posted to the
     * worker.
     */
    fun putAndApply(editor: SharedPreferences.Editor, value: Any?, key: String) {
        putValue(editor, value, key)
        if (Thread.currentThread() !== Looper.getMainLooper().thread) {
            try {
                editor.commit()
            } catch (_: Exception) {}
        } else {
            val handler = handler as WorkerHandler
            handler.post(EditorTask(editor, value, key))
        }
    }

    /**
     * Like the other async setters, this marks the file in the change map before staging and
     * committing.
     */
    fun putBooleanAsync(name: String, key: String, value: Boolean) {
        val editor = getEditor(name)
        (changes as HashMap<String, Int>)[name] = 0
        putAndApply(editor, value, key)
    }

    fun putFloatAsync(name: String, key: String, value: Float) {
        val editor = getEditor(name)
        (changes as HashMap<String, Int>)[name] = 0
        putAndApply(editor, value, key)
    }

    /**
     * Only stages the value. It reaches disk when this file's shared editor is next committed,
     * e.g. by commit(name) or a later async write.
     */
    fun putIntNow(value: Int, name: String, key: String) {
        val editor = getEditor(name)
        putValue(editor, value, key)
    }

    fun putIntAsync(value: Int, name: String, key: String) {
        val editor = getEditor(name)
        (changes as HashMap<String, Int>)[name] = 0
        putAndApply(editor, value, key)
    }

    fun putLongAsync(value: Long, name: String, key: String) {
        val editor = getEditor(name)
        (changes as HashMap<String, Int>)[name] = 0
        putAndApply(editor, value, key)
    }

    /**
     * Stages the value in the fixed default file without committing it.
     */
    fun putDefaultString(key: String, value: String?) {
        val editor = getEditor("com.welrovan.plauncher_preferences")
        putValue(editor, value, key)
    }

    fun putStringAsync(name: String, key: String, value: String?) {
        val editor = getEditor(name)
        (changes as HashMap<String, Int>)[name] = 0
        putAndApply(editor, value, key)
    }

    fun putStringSetAsync(name: String, key: String, value: HashSet<String>?) {
        val editor = getEditor(name)
        (changes as HashMap<String, Int>)[name] = 0
        putAndApply(editor, value, key)
    }

    /**
     * Unlike the put paths, this always posts to the worker, even when called off the main thread.
     */
    fun removeKeyAsync(name: String, key: String) {
        val editor = getEditor(name)
        (changes as HashMap<String, Int>)[name] = 0
        val handler = handler as WorkerHandler
        handler.post(EditorTask(editor, key))
    }

    /**
     * Only stages the removal; the key stays on disk until the editor is committed.
     */
    fun removeKey(name: String, key: String) {
        val editor = getEditor(name)
        editor.remove(key)
    }

    /**
     * For kind 0, this recomputes the rectangle and stores it back into cache, then prints it with
     * the four floats held in context. Other kinds fall back to the default text.
     */
    override fun toString(): String {
        return when (kind) {
            0 -> {
                val sb = StringBuilder("\r\n(x, y, w, h) = (")
                    .append(computeRect().also { cache = it }[0]).append(", ")
                    .append((cache as IntArray)[1]).append(", ")
                    .append((cache as IntArray)[2]).append(", ")
                    .append((cache as IntArray)[3])
                    .append(")\r\n(u0, v0, u1, v1) = (")
                    .append((context as FloatArray)[0]).append(", ")
                    .append((context as FloatArray)[1]).append(", ")
                    .append((context as FloatArray)[2]).append(", ")
                    .append((context as FloatArray)[3]).append(")\r\n")
                sb.toString()
            }
            else -> super.toString()
        }
    }

    /**
     * The singleton is built once under the class lock, so the context passed to later calls is
     * ignored.
     */
    companion object {
        var instance: PrefsManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): PrefsManager {
            if (instance == null) {
                val ctx = context.applicationContext
                val mgr = PrefsManager(2)
                val thread = HandlerThread("prefs_thread")
                mgr.cache = HashMap<String, SharedPreferences>()
                mgr.editors = HashMap<String, SharedPreferences.Editor>()
                mgr.changes = HashMap<String, Int>()
                mgr.context = ctx.applicationContext
                // The thread must be started before its looper is read, since
                // HandlerThread.getLooper returns null for a thread that has not started.
                thread.start()
                mgr.handler = WorkerHandler(thread.looper)
                instance = mgr
            }
            return instance!!
        }

        /**
         * For example, package "a.b" gives "a.b_preferences".
         */
        @JvmStatic
        fun getPrefsName(context: Context): String = context.packageName + "_preferences"

        // kind 2
        @JvmStatic
        fun putValue(editor: SharedPreferences.Editor, value: Any?, key: String) {
            // Dispatches on the runtime type. A null value or an unlisted type such as Double
            // leaves the editor unchanged, and any Set is stored as if it held only strings.
            when (value) {
                is Int -> editor.putInt(key, value)
                is String -> editor.putString(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is Set<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    editor.putStringSet(key, value as MutableSet<String>)
                }
                is Boolean -> editor.putBoolean(key, value)
            }
        }
    }
}
