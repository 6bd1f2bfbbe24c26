package app.net.body

import cc.i_2
import cc.j_2
import app.net.body.h0_2
import app.net.body.q0_2
import app.net.body.s

class FormBody(
    encodedNames: ArrayList<String>,
    encodedValues: ArrayList<String>
) : q0_2() {

    val encodedNames: List<String> = pb.b.x(encodedNames)

    val encodedValues: List<String> = pb.b.x(encodedValues)

    override fun b(): h0_2? = CONTENT_TYPE

    /**
     * Passing no sink with counting on yields the encoded body length without writing anything.
     */
    override fun a(): Long = writeOrCountBytes(null, true)

    override fun c(sink: j_2) {
        writeOrCountBytes(sink, false)
    }

    // Counting goes into a scratch buffer; writing goes straight into the sink's buffer.
    fun writeOrCountBytes(sink: j_2?, countBytes: Boolean): Long {
        val buffer: i_2 = if (countBytes) i_2() else sink!!.e()

        val size = encodedNames.size
        for (i in 0 until size) {
            // The separator goes only between pairs, so one pair gives "a=b" with no leading or
            // trailing '&'.
            if (i > 0) buffer.N('&'.code)
            buffer.V(encodedNames[i])
            buffer.N('='.code)
            // encodedValues must hold at least as many entries as encodedNames, or this index
            // throws.
            buffer.V(encodedValues[i])
        }

        var byteCount = 0L
        if (countBytes) {
            // Reads the scratch length, then clears it; writing returns 0.
            byteCount = buffer.b_3
            buffer.c()
        }

        return byteCount
    }

    companion object {
        val CONTENT_TYPE: h0_2 =
            s.a.t("application/x-www-form-urlencoded")
    }
}
