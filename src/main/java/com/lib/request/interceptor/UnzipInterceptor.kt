/*
 * Replaces the body of responses whose Za-Res-Type header is zip with the text of the archive's
 * first entry. The whole body is saved as a zip under the app's external files directory. Every
 * entry name is checked to stay inside the extraction folder, the archive is extracted, and the
 * first entry's file is read. On any failure the body becomes empty, and the zip file is deleted
 * in every case. The context field must be set before use.
 */
package com.lib.request.interceptor

import android.content.Context
import com.lib.request.PrefUtils
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.DateFormat
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

class UnzipInterceptor : Interceptor {
    /**
     * Must be assigned before a zip response arrives; it locates the external files directory.
     */
    lateinit var context: Context

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain
        var response: Response = realChain.proceed(realChain.request())
        val body = response.body
        if (body != null && response.headers["Za-Res-Type"] == "zip") {
            val source = body.source()
            // Requesting Long.MAX_VALUE bytes makes the source buffer the entire body before it is
            // copied into memory.
            source.request(Long.MAX_VALUE)
            val msin: InputStream = ByteArrayInputStream(source.readByteArray())
            val e: File? = context.getExternalFilesDir(null)
            // The file name combines the formatted time of day with a random suffix, and an
            // earlier file with the same name is deleted first.
            val sc = DateFormat.getTimeInstance().format(System.currentTimeMillis()) + "_" + UUID.randomUUID()
            val zipFile = File(
                File(e, "res"),
                "$sc.zip"
            )
            if (zipFile.exists()) {
                zipFile.delete()
            }
            if (zipFile.parentFile != null) zipFile.parentFile!!.mkdirs()
            zipFile.createNewFile()
            var unzipContent = ""

            try {
                val fos = FileOutputStream(zipFile)
                PrefUtils.copy(msin, fos) // 将Zip文件保存到本地
                // Every entry is checked before anything is extracted, so a name containing .. or
                // an absolute path cannot resolve outside the target folder.
                ZipFile(zipFile).use { zip ->
                    val target = File(e!!.path + "/res/" + sc)
                    for (item in zip.entries()) {
                        if (!isInsideDir(target, File(target, item.name))) {
                            throw java.io.IOException("Invalid zip entry: " + item.name)
                        }
                    }
                }
                PrefUtils.unzip(zipFile)
                // An archive with no entries leaves the content as the empty string.
                ZipFile(zipFile).use { fis ->
                // zip文件解析，只读取第一个条目
                if (fis.entries().hasMoreElements()) {
                    // 把当前元素取出
                    val entry: ZipEntry = fis.entries().nextElement()
                    // 缓存文件路径
                    val filePatch: String = e!!.path + "/res/" + sc
                    // 缓存文件夹
                    val file = File(filePatch)
                    val file1 = File(file, entry.name)
                    if (!isInsideDir(file, file1)) {
                        throw java.io.IOException("Invalid zip entry: " + entry.name)
                    }
                    val zipjMapper: String = PrefUtils.readText(file1)
                    unzipContent = String(zipjMapper.toByteArray(Charsets.UTF_8), Charsets.UTF_8)
                    // The whole extracted folder is removed once its first file has been read.
                    PrefUtils.deleteFile(file)
                }
                }
            } catch (ex: Exception) {
                // 解析失败时响应内容为空
            } finally {
                // runCatching keeps a deletion error from escaping the finally block and replacing
                // the response.
                runCatching { zipFile.delete() }
            }
            // 用解压后的内容替换响应的内容
            val op = response.newBuilder()
            val contentType: MediaType? = body.contentType()
            // The new body keeps the original content type, but its length is that of the
            // extracted text.
            val dummyContent: ResponseBody = unzipContent.toResponseBody(contentType)
            op.body(dummyContent)
            response = op.build()
        }
        return response
    }

    /**
     * Both paths are canonicalised first, so .. segments are resolved before comparing. Example:
     * with base /x/res/a, the path /x/res/a/f.txt passes. The path /x/res/ab/f.txt fails because a
     * separator is appended to the base.
     */
    private fun isInsideDir(dir: File, target: File): Boolean {
        val base = dir.canonicalPath
        val path = target.canonicalPath
        return path == base || path.startsWith(base + File.separator)
    }

    companion object
}
