/*
 * Writes a bitmap to filePath at quality 100 in the given format, creating any missing parent
 * directories first. Returns compress's result, or false after printing the stack trace on an
 * IOException.
 */
package com.p.launcher.widget.custom

import android.graphics.Bitmap

import java.io.File
import java.io.IOException

fun compressBitmapToFile(
    filePath: String,
    bitmap: Bitmap,
    format: Bitmap.CompressFormat
): Boolean {
    return try {
        val file = File(filePath)
        file.parentFile?.mkdirs()
        file.outputStream().buffered().use {
            bitmap.compress(
                format,
                100,
                it
            )
        }
    } catch (e: IOException) {
        e.printStackTrace()
        return false
    }
}
