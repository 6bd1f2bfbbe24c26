/*
 * Turns a picked image Uri into a framed photo for the widget. The photo is scaled and centred on
 * a canvas sized to the upper frame image, the mask resource cuts its shape, and the frame is
 * drawn over it. The PNG is saved to the external cache and recorded for the widget id, then shown
 * on the main thread; failures are only logged.
 */
package com.p.launcher.widget.custom

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log

import com.welrovan.plauncher.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.File

import kotlin.math.min

//加载照片任务
internal class PhotoSelectTask(
    private val view: ComposeClockWeatherWidgetView,
    private val uri: Uri
){
    suspend operator fun invoke() {
        //加载选择的照片
        //通过Uri解析图片
        try {
            val pfd: ParcelFileDescriptor? =
                view.context.contentResolver.openFileDescriptor(uri, "r")
            // use closes the descriptor even if decoding throws.
            val photoBmp = pfd.use {
                BitmapFactory.decodeFileDescriptor(
                    it?.fileDescriptor, null, BitmapFactory.Options()
                )
            }
            //照片框-设置的图片 1
            //  照片框-设置的图片 蒙层
            val photoMask = BitmapFactory.decodeResource(
                view.context.resources, R.drawable.compose_red_love_photo_mask
            )
            //  照片框-设置的图片 上层
            val photoMaskUpon = BitmapFactory.decodeResource(
                view.context.resources, R.drawable.compose_red_love_photo_upon_1
            )
            //缩小(图片宽度>高度?高度:宽度) * 放大蒙层要求最小的尺寸
            val scale = photoMask.width / min(photoBmp.width, photoBmp.height).toFloat()
            // Example: a 1000×800 photo and a 400-wide mask give scale 0.5, so the photo becomes
            // 500×400; on a 400×400 frame, moveX = -(500-400)/2 = -50 and moveY = 0, which centres
            // it.
            val moveX = -(photoBmp.width * scale - photoMaskUpon.width) / 2
            val moveY = -(photoBmp.height * scale - photoMaskUpon.height) / 2

            val photoMatrix = Matrix().apply {
                setScale(scale, scale)
                postTranslate(moveX, moveY)
            }
            val cropBmp = Bitmap.createBitmap(
                photoMaskUpon.width, photoMaskUpon.height, Bitmap.Config.ARGB_8888
            )
            Canvas(cropBmp).apply {
                val mPaint = Paint()
                //切图-图片(选择的照片) 按照参数缩放、上下左右移动
                drawBitmap(photoBmp.apply {
                    // Equal densities stop drawBitmap from rescaling, so the matrix and the 0,0
                    // offsets work in raw pixels.
                    density = cropBmp.density
                }, photoMatrix, mPaint)

                //将 毛边蒙层 与 选择的照片重叠 形成有缺口图片
                mPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                //切图-蒙层(毛边蒙层)  蒙层区域
                drawBitmap(photoMask.apply {
                    density = cropBmp.density
                }, 0f, 0f, mPaint)
                // DST_OUT erased the photo wherever the mask is opaque; clearing it lets the frame
                // draw over the result instead of erasing more.
                mPaint.setXfermode(null)

                //切图-上层图片(相框) 上层图片不叠加蒙层
                drawBitmap(photoMaskUpon.apply {
                    density = cropBmp.density
                }, 0f, 0f, mPaint)
            }

            //保存切图在缓存尺寸
            val saveFile =
                File(view.context.externalCacheDir, "${System.currentTimeMillis()}.png")
            // A millisecond timestamp name gives each pick its own file.
            val savePath = saveFile.absolutePath
            view.saveBitmap(savePath, cropBmp, Bitmap.CompressFormat.PNG)
            //修改ID的图片
            WidgetConfigUtils.setWidgetPhoto(view.context, view.widgetId, saveFile)
            //移除 Widget 已保存的照片
            WidgetConfigUtils.removeWidgetPhoto(view.context, view.widgetId)

            // Only the view update is moved to the main thread; the work above runs on the
            // caller's dispatcher.
            withContext(Dispatchers.Main){
                //使用保存的图片
                PhotoFrameUpdate(view, cropBmp)()
            }
        } catch (e: Throwable) {
            // Any Throwable, whether from the Uri, decoding or saving, is logged, and the frame is
            // left unchanged.
            Log.e(view.TAG, "onPhotoSelect: fail ", e)
        }
    }
}
