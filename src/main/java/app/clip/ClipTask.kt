/*
 * Copies a time span of a video's audio and video tracks into an MPEG-4 file without re-encoding.
 * execute runs clip and passes any exception to finishListener.showError. clip opens the source
 * and maps each audio or video track to a muxer track. It then seeks to the sync sample at or
 * before startTime and writes samples up to endTime, with timestamps shifted to start near zero,
 * reporting progress to finishListener.
 */
package app.clip

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMuxer
import android.net.Uri
import app.adview.FrameViewAdapter
import app.media.VideoSize
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService

/**
 * Cuts startTime..endTime (ms) out of a video (uri, or videoPath without one) into outputPath.
 * The samples are copied as they are, from the key frame at or before startTime; progress and
 * errors go to finishListener.
 */
class ClipTask(val videoPath: String, val outputPath: String) {
    var frameRate = 0
    var contentResolver: ContentResolver? = null
    var context: Context? = null
    var uri: Uri? = null
    var progressListener: FrameViewAdapter? = null
    var finishListener: FrameViewAdapter? = null
    var mode = 0
    var outputSize: VideoSize? = null
    var startTime = 0L
    var endTime = 0L
    var executor: ExecutorService? = null

    fun execute() {
        try {
            clip()
        } catch (e: Exception) {
            finishListener?.showError(e)
        }
    }

    @SuppressLint("WrongConstant")
    fun clip() {
        val extractor = MediaExtractor()
        val muxer: MediaMuxer
        try {
            val source = uri
            if (source != null) {
                // context must be set whenever uri is, or the !! throws and execute reports it
                // through showError.
                extractor.setDataSource(context!!, source, null)
            } else {
                extractor.setDataSource(videoPath)
            }
            muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        } catch (e: Exception) {
            // The finally below is not yet entered, so the extractor is released here before
            // rethrowing.
            extractor.release()
            throw e
        }
        try {
            // Extractor track index to muxer track index; other track types are never selected, so
            // their samples are never read.
            val tracks = HashMap<Int, Int>()
            for (i in 0 until extractor.trackCount) {
                val mime = extractor.getTrackFormat(i).getString(android.media.MediaFormat.KEY_MIME) ?: continue
                if (mime.startsWith("video/") || mime.startsWith("audio/")) {
                    extractor.selectTrack(i)
                    tracks[i] = muxer.addTrack(extractor.getTrackFormat(i))
                }
            }
            if (tracks.isEmpty()) throw IllegalArgumentException("no track to clip")
            val startUs = startTime * 1000
            val endUs = endTime * 1000
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            // The base is the earlier of startTime and the sync sample reached. E.g. a start of 5
            // s with a key frame at 4.2 s gives a base of 4,200,000 µs, so output starts at 0.
            // sampleTime is -1 with no sample left, hence the coerce.
            val baseUs = minOf(startUs, extractor.sampleTime.coerceAtLeast(0))
            muxer.start()
            val buffer = ByteBuffer.allocate(1 shl 20)
            val info = MediaCodec.BufferInfo()
            while (true) {
                info.size = extractor.readSampleData(buffer, 0)
                if (info.size < 0) break
                val time = extractor.sampleTime
                // Samples arrive interleaved across tracks, so the first one past endTime on any
                // track ends the copy.
                if (time > endUs) break
                info.offset = 0
                info.presentationTimeUs = time - baseUs
                info.flags = extractor.sampleFlags
                if (info.presentationTimeUs >= 0) {
                    muxer.writeSampleData(tracks[extractor.sampleTrackIndex]!!, buffer, info)
                }
                // Skips progress when the span is zero or negative. Otherwise, e.g. 7 s into a
                // 5–15 s clip reports 0.2.
                if (endUs > startUs) {
                    finishListener?.onProgressChanged((time - startUs).coerceAtLeast(0).toDouble() / (endUs - startUs))
                }
                extractor.advance()
            }
            muxer.stop()
            finishListener?.onProgressChanged(1.0)
        } finally {
            muxer.release()
            extractor.release()
        }
    }
}
