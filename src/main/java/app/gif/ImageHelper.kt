package app.gif

import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.util.Log

import bitmap.BitmapCache
import bufferutil.BufferFiles
import bytestream.DataBuffer
import bytestream.FilePath

import com.badlogic.gdx.assets.AssetErrorListener
import com.google.android.datatransport.Transformer
import com.google.android.gms.internal.play_billing.zzhe

import decode.DecodeListener
import encoding.EncodeOptions
import encoding.FileEncoder
import encoding.KeyUpdater
import engine.DrawableRef
import eventlog.EventLogger
import gif.AnimatedGif
import keys.DigestHolder
import measure.Candidate
import pathutil.PathFunctions
import pool.Factory
import scoring.Scorer
import state.StateListener
import task.TaskCallback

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
class ImageHelper(@JvmField val type: Int) : Transformer<Any?, Any?>, AssetErrorListener, KeyUpdater, EventLogger,
        TaskCallback, Factory, Scorer, DecodeListener, RetrieverSetup, ObserverCallback, StateListener,
        FileEncoder {

    override fun updateKey(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {}

    override fun apply(input: Any?): Any? {
        // Any input that is not a zzhe fails here with a ClassCastException.
        return (input as zzhe).zzc()
    }

    override fun onDecoded(bitmap: Bitmap, cache: BitmapCache) {}

    override fun score(candidate: Candidate): Double {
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

    override fun onBoundsObtained() {}

    override fun log(level: Level, msg: String?, th: Throwable?) {
        // Level.OFF is never printed. Other messages get the stack trace text appended after a
        // newline.
        if (level != Level.OFF) {
            Log.println(
                    toLogPriority(level), "EventBus",
                    android.support.v4.media.a.w(msg, "\n").append(Log.getStackTraceString(th)).toString()
            )
        }
    }

    override fun getEncodeStrategy(options: EncodeOptions): Int {
        return 1
    }

    override fun log(level: Level, msg: String?) {
        if (level != Level.OFF) {
            Log.println(toLogPriority(level), "EventBus", msg)
        }
    }

    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        val gif = (data as DrawableRef).get() as AnimatedGif
        var result: Boolean
        try {
            // asReadOnlyBuffer gives an independent position and limit, so writing the file leaves
            // the decoder's own buffer position untouched.
            BufferFiles.writeToFile(gif.state.frameLoader.decoder.data.asReadOnlyBuffer(), file)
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

    override fun onSuccess() {}

    companion object {
        @JvmStatic
        fun stringToPath(s: String, normalize: Boolean): FilePath {
            val separator = PathFunctions.SEPARATOR
            val buffer = DataBuffer()
            buffer.writeText(s)
            return PathFunctions.toPath(buffer, normalize)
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
