package app.gif

import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.util.Log

import colorutil.HctColor

import com.badlogic.gdx.assets.AssetDescriptor
import com.badlogic.gdx.assets.AssetErrorListener
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.util.ByteBufferUtil
import com.google.android.datatransport.Transformer
import com.google.android.gms.internal.play_billing.zzhe

import customization.ApplyCallback
import keys.DigestHolder
import okio.Path
import okio.Path.Companion.toPath
import org.greenrobot.eventbus.Logger
import pool.Factory
import scoring.Scorer
import state.StateListener

import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.logging.Level

import video.ObserverCallback
import video.RetrieverSetup

/**
 * The type value only matters in initialize: 20 means the data is an AssetFileDescriptor, any
 * other value means a ParcelFileDescriptor. The other overrides ignore it.
 */
class ImageHelper(@JvmField val type: Int) : Transformer<Any?, Any?>, AssetErrorListener, Option.CacheKeyUpdater<Any>,
        Logger, ApplyCallback, Factory, Scorer, Downsampler.DecodeCallbacks, RetrieverSetup, ObserverCallback,
        StateListener, ResourceEncoder<GifDrawable> {

    override fun update(keyBytes: ByteArray, value: Any, digest: MessageDigest) {}

    override fun apply(input: Any?): Any? {
        // Any input that is not a zzhe fails here with a ClassCastException.
        return (input as zzhe).zzc()
    }

    override fun onDecodeComplete(cache: BitmapPool, bitmap: Bitmap) {}

    override fun score(candidate: HctColor): Double {
        return 130.0
    }

    override fun create(): Any {
        try {
            // Each call builds a holder around its own SHA-256 digest, because MessageDigest keeps
            // internal state. Java requires SHA-256 support, so the checked exception is only
            // rethrown unchecked.
            return DigestHolder(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun onObtainBounds() {}

    override fun log(level: Level, msg: String?, th: Throwable?) {
        // Level.OFF is never printed. Other messages get the stack trace text appended after a
        // newline.
        if (level != Level.OFF) {
            Log.println(
                    toLogPriority(level), "EventBus",
                    msg + "\n" + Log.getStackTraceString(th)
            )
        }
    }

    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    override fun log(level: Level, msg: String?) {
        if (level != Level.OFF) {
            Log.println(toLogPriority(level), "EventBus", msg)
        }
    }

    override fun encode(data: Resource<GifDrawable>, file: File, options: Options): Boolean {
        val gif = data.get()
        var result: Boolean
        try {
            // getBuffer is a read-only view of the decoder's data with its own position and limit,
            // so writing the file leaves the decoder's own buffer position untouched.
            ByteBufferUtil.toFile(gif.buffer, file)
            result = true
        } catch (e: IOException) {
            Log.isLoggable("GifEncoder", 5)
            result = false
        }
        return result
    }

    override fun initialize(retriever: MediaMetadataRetriever, data: Any) {
        when (type) {
            // An AssetFileDescriptor can point into a larger file, so the start offset and length
            // limit the retriever to this asset's bytes.
            20 -> {
                val descriptor = data as AssetFileDescriptor
                retriever.setDataSource(
                        descriptor.fileDescriptor,
                        descriptor.startOffset,
                        descriptor.length
                )
            }
            else -> {
                retriever.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
            }
        }
    }

    override fun onError(e: Throwable?) {}

    // The asset loader's failures end in the same error callback.
    override fun error(asset: AssetDescriptor<*>?, throwable: Throwable?) = onError(throwable)

    override fun onSuccess() {}

    companion object {
        @JvmStatic
        fun stringToPath(s: String, normalize: Boolean): Path {
            return s.toPath(normalize)
        }

        // Maps java.util.logging levels to android.util.Log priorities (VERBOSE .. ERROR).
        @JvmStatic
        fun toLogPriority(level: Level): Int {
            val intValue = level.intValue()
            // For example, FINER (400) gives 2, FINE (500) gives 3, INFO (800) gives 4, WARNING
            // (900) gives 5 and SEVERE (1000) gives 6.
            if (intValue < 800) {
                if (intValue < 500) {
                    return 2
                }
                return 3
            }
            if (intValue < 900) {
                return 4
            }
            if (intValue < 1000) {
                return 5
            }
            return 6
        }
    }
}
