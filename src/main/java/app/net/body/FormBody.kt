/*
 * Sends already-encoded name/value pairs as an application/x-www-form-urlencoded OkHttp request
 * body. contentLength and writeTo both call writeOrCountBytes, which renders the same text either
 * into a throwaway buffer to measure it or into the sink's buffer to send it, so the length
 * reported always matches the bytes written.
 */
package app.net.body

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.internal.toImmutableList
import okio.Buffer
import okio.BufferedSink

class FormBody(
    encodedNames: ArrayList<String>,
    encodedValues: ArrayList<String>
) : RequestBody() {

    val encodedNames: List<String> = encodedNames.toImmutableList()

    val encodedValues: List<String> = encodedValues.toImmutableList()

    override fun contentType(): MediaType? = CONTENT_TYPE

    override fun contentLength(): Long = writeOrCountBytes(null, true)

    override fun writeTo(sink: BufferedSink) {
        writeOrCountBytes(sink, false)
    }

    // Counting goes into a scratch buffer; writing goes straight into the sink's buffer.
    fun writeOrCountBytes(sink: BufferedSink?, countBytes: Boolean): Long {
        // The sink is only dereferenced when writing, so a null sink is allowed only when
        // counting.
        val buffer: Buffer = if (countBytes) Buffer() else sink!!.buffer

        // Values are indexed by the name count, so encodedValues needs at least as many entries as
        // encodedNames.
        val size = encodedNames.size
        for (i in 0 until size) {
            // Names a,b with values 1,2 become a=1&b=2, which counts as 7 bytes.
            if (i > 0) buffer.writeByte('&'.code)
            buffer.writeUtf8(encodedNames[i])
            buffer.writeByte('='.code)
            buffer.writeUtf8(encodedValues[i])
        }

        var byteCount = 0L
        if (countBytes) {
            byteCount = buffer.size
            buffer.clear()
        }

        // Writing returns 0; only counting yields a real size.
        return byteCount
    }

    companion object {
        val CONTENT_TYPE: MediaType =
            "application/x-www-form-urlencoded".toMediaType()
    }
}
