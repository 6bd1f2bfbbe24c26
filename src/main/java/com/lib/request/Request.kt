/*
 * Fetches remote JSON lists and downloads files over one shared OkHttp client. requestData and
 * newRetrofitReqData first read and post the copy kept in filesDir/request through deliverCache,
 * on the caller's thread, and only then enqueue the network call. The response text is handed to
 * onText, which parses it, overwrites that copy and posts the result. download writes to disk on
 * OkHttp's thread and calls its DownloadCallback there, not on the main thread. getClient builds
 * the client once, lazily, and every other method reuses it.
 */
package com.lib.request

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.lib.request.interceptor.DecryptInterceptor
import com.lib.request.interceptor.NetInterceptor
import com.lib.request.interceptor.NoNetInterceptor
import com.lib.request.interceptor.UnzipInterceptor
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import util.ResultUtils

/**
 * Remote lists (JSON) fetched through one OkHttp client, kept in a file cache.
 *
 * A list is a JSON array of nodes `{name, preview, resources}`; with a non-empty `type` it is the
 * array under that key of a JSON object. Each node's `resources` is parsed into the caller's type.
 * A cached copy is delivered first through [Callback.onResult]; the network copy then goes to
 * [Callback.onUpgrade] (or to onResult when nothing was cached) and replaces the cache.
 * Callbacks run on the main thread. Every URL goes through [ResultUtils.resolve] (the app.server
 * setting).
 */
class Request {

    /**
     * When a cached copy exists, onResult can come before an onFailure from the network.
     * onRawResult gets the unparsed text just before onResult or onUpgrade, in the same posted
     * block.
     */
    interface Callback {
        fun onRawResult(result: String)
        fun onFailure(t: Throwable)
        fun onResult(result: ArrayList<NodeBean?>)
        fun onUpgrade(result: ArrayList<NodeBean?>)
    }

    /**
     * Called on OkHttp's thread. For one download, either onError or onSuc is called, never both.
     */
    interface DownloadCallback {
        fun onError()
        fun onProgress(current: Long, total: Long)
        fun onSuc()
    }

    interface Api {
        @GET
        fun get(@Url url: String): retrofit2.Call<ResponseBody>
    }

    companion object {
        private val gson = Gson()
        /**
         * Every Callback call is posted through this handler. It is lazy, so the main looper is
         * looked up on first use.
         */
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        /**
         * Volatile, so the unlocked read in getClient sees a client another thread has fully built
         * and published.
         */
        @Volatile
        private var client: OkHttpClient? = null

        /**
         * The process-wide client: HTTP cache in cacheDir/request, offline reads from that cache
         * (NoNetInterceptor), text bodies decrypted (DecryptInterceptor), zipped bodies unpacked
         * (UnzipInterceptor); on the network side the device headers and cache policy
         * (NetInterceptor).
         */
        @JvmStatic
        fun getClient(context: Context): OkHttpClient {
            client?.let { return it }
            synchronized(this) {
                // Checked again under the lock: another thread may have built the client while
                // this one waited, and without the check a second client with its own cache would
                // be made.
                client?.let { return it }
                // The client lives in a static field, so it holds the application context rather
                // than the caller's, which may be an Activity.
                val app = context.applicationContext
                val noNet = NoNetInterceptor().also { it.context = app }
                val unzip = UnzipInterceptor().also { it.context = app }
                val net = NetInterceptor().also { it.context = app }
                // Application interceptors run in the order added on the way out and in reverse on
                // the way back. noNet is outermost, and the network interceptor runs only when a
                // request really reaches the network, not on cache hits. The cache is 20 MiB
                // (20,971,520 bytes).
                val built = OkHttpClient.Builder()
                    .cache(Cache(File(app.cacheDir, "request"), 20L * 1024 * 1024))
                    .addInterceptor(noNet)
                    .addInterceptor(DecryptInterceptor())
                    .addInterceptor(unzip)
                    .addNetworkInterceptor(net)
                    .build()
                client = built
                return built
            }
        }

        /** GET [url] with OkHttp; [fileName] names the cached copy. */
        @JvmStatic
        fun requestData(
            context: Context, url: String, fileName: String, type: String, callback: Callback, resType: Type
        ) {
            val app = context.applicationContext
            // Runs before enqueue, so the cached list is posted ahead of any network result. Its
            // return value later picks onUpgrade or onResult.
            val cached = deliverCache(app, fileName, type, callback, resType)
            getClient(app).newCall(okhttp3.Request.Builder().url(ResultUtils.resolve(url)).build())
                .enqueue(object : okhttp3.Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        mainHandler.post { callback.onFailure(e) }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // A non-2xx status gives null text, which onText reports as, for example,
                        // "HTTP 404". use closes the body after it is read.
                        val text = response.use { if (it.isSuccessful) it.body?.string() else null }
                        onText(app, text, "HTTP ${response.code}", fileName, type, callback, resType, cached)
                    }
                })
        }

        /** Same as [requestData], through a Retrofit service on the shared client. */
        @JvmStatic
        fun newRetrofitReqData(
            context: Context, url: String, fileName: String, type: String, callback: Callback, resType: Type
        ) {
            val app = context.applicationContext
            val cached = deliverCache(app, fileName, type, callback, resType)
            val target: HttpUrl = ResultUtils.resolve(url)
            val api = Retrofit.Builder()
                .baseUrl(target.resolve("/")!!)
                .client(getClient(app))
                .build()
                .create(Api::class.java)
            api.get(target.toString()).enqueue(object : retrofit2.Callback<ResponseBody> {
                override fun onResponse(call: retrofit2.Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                    // On a non-2xx response, Retrofit's body() is null, so the same null-text path
                    // as requestData reports the code.
                    val text = response.body()?.use { it.string() }
                    onText(app, text, "HTTP ${response.code()}", fileName, type, callback, resType, cached)
                }

                override fun onFailure(call: retrofit2.Call<ResponseBody>, t: Throwable) {
                    mainHandler.post { callback.onFailure(t) }
                }
            })
        }

        /** Loads a remote preview; [previewName] keys it in Glide's cache. */
        @JvmStatic
        fun setPreview(context: Context, imageView: ImageView, previewName: String, previewUrl: String) {
            // Only http(s) URLs are resolved through ResultUtils; anything else, such as a file
            // path, is loaded as given. The ObjectKey signature gives each previewName its own
            // Glide cache entry for the same URL.
            val target = if (previewUrl.startsWith("http")) ResultUtils.resolve(previewUrl).toString() else previewUrl
            Glide.with(context).load(target).signature(ObjectKey(previewName)).into(imageView)
        }

        /**
         * GET [url] into [file] on the client's thread, reporting progress; a ".zip" file is then
         * unpacked into the folder of its name beside it and removed.
         */
        @JvmStatic
        fun download(context: Context, url: String, file: File, callback: DownloadCallback) {
            getClient(context).newCall(okhttp3.Request.Builder().url(ResultUtils.resolve(url)).build())
                .enqueue(object : okhttp3.Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        callback.onError()
                    }

                    override fun onResponse(call: Call, response: Response) {
                        try {
                            response.use {
                                val body = it.body
                                // Thrown into the catch below, so a failed status ends in onError.
                                if (!it.isSuccessful || body == null) throw IOException("HTTP ${it.code}")
                                // OkHttp reports -1 when the length is unknown; onProgress then
                                // gets total -1.
                                val total = body.contentLength()
                                file.parentFile?.mkdirs()
                                body.byteStream().use { input ->
                                    file.outputStream().use { output ->
                                        val buffer = ByteArray(8192)
                                        var done = 0L
                                        while (true) {
                                            val n = input.read(buffer)
                                            if (n < 0) break
                                            output.write(buffer, 0, n)
                                            done += n
                                            // Called once per read, with at most 8192 new bytes
                                            // each time.
                                            callback.onProgress(done, total)
                                        }
                                    }
                                }
                            }
                            // The streams are closed before this point, so the zip is complete on
                            // disk. If unzip throws, for example on an entry pointing outside the
                            // folder, the zip is kept and onError is reported.
                            if (file.name.endsWith(".zip")) {
                                PrefUtils.unzip(file)
                                file.delete()
                            }
                        } catch (e: IOException) {
                            callback.onError()
                            return
                        }
                        // Called outside the try, so an IOException thrown by onSuc is not
                        // reported as onError as well.
                        callback.onSuc()
                    }
                })
        }

        /** Parses a list as described on [Request]; nodes that are not objects are skipped. */
        @JvmStatic
        fun parse(text: String, type: String, resType: Type): ArrayList<NodeBean?> {
            // Malformed text throws here; both callers catch every Exception.
            var root: JsonElement = JsonParser.parseString(text)
            if (type.isNotEmpty()) {
                // A root that is not an object throws. A missing key gives an empty list, so
                // {"other":[...]} with type "wallpapers" gives no nodes.
                root = root.asJsonObject.get(type) ?: return ArrayList()
            }
            val list = ArrayList<NodeBean?>()
            // A root or keyed value that is not an array, JSON null included, throws.
            for (item in root.asJsonArray) {
                if (!item.isJsonObject) continue
                val obj = item.asJsonObject
                val node = NodeBean()
                // A non-string primitive keeps its text form, so 5 becomes "5"; an object or array
                // gives "".
                node.name = obj.get("name")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
                node.preview = obj.get("preview")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
                // Without "resources" the field stays null, so callers must cope with a null
                // payload.
                node.resources = obj.get("resources")?.let { gson.fromJson<Any>(it, resType) }
                list.add(node)
            }
            return list
        }

        /**
         * Kept apart from OkHttp's HTTP cache in cacheDir/request; this copy is read without any
         * network access.
         */
        private fun cacheFile(context: Context, fileName: String): File =
            File(File(context.filesDir, "request"), fileName)

        private fun deliverCache(
            context: Context, fileName: String, type: String, callback: Callback, resType: Type
        ): Boolean {
            val file = cacheFile(context, fileName)
            if (!file.isFile) return false
            val list = try {
                parse(PrefUtils.readText(file), type, resType)
            } catch (e: Exception) {
                // An unreadable copy is removed so it is not parsed again next time. Returning
                // false sends the network list to onResult.
                file.delete()
                return false
            }
            mainHandler.post { callback.onResult(list) }
            return true
        }

        private fun onText(
            context: Context, text: String?, error: String, fileName: String, type: String,
            callback: Callback, resType: Type, cached: Boolean
        ) {
            if (text == null) {
                mainHandler.post { callback.onFailure(IOException(error)) }
                return
            }
            // On a parse failure the old cached copy is left untouched and stays valid.
            val list = try {
                parse(text, type, resType)
            } catch (e: Exception) {
                mainHandler.post { callback.onFailure(e) }
                return
            }
            // Written only after a successful parse. writeText uses UTF-8, matching
            // PrefUtils.readText.
            val file = cacheFile(context, fileName)
            file.parentFile?.mkdirs()
            file.writeText(text)
            mainHandler.post {
                callback.onRawResult(text)
                if (cached) callback.onUpgrade(list) else callback.onResult(list)
            }
        }
    }
}
