/*
 * A progress dialog with a rounded white background, sized to three quarters of the screen's
 * shorter side. Its image bar is shown through a ClipDrawable so that it fills horizontally as
 * progress grows.
 */
package app.wallpaper.parallax

import android.app.ProgressDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ClipDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup

import com.google.android.material.shape.MaterialShapeDrawable
import com.p.launcher.Utilities
import com.p.launcher.databinding.DownloadProgressContentDialogBinding

class DownloadProgressDialog(context: Context): ProgressDialog(context) {

    /**
     * Must be assigned before the dialog is shown or progress is set, because both read it.
     */
    lateinit var binding: DownloadProgressContentDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        val drawable = MaterialShapeDrawable().apply {
            setCornerSize(Utilities.pxFromDp(16f, context.resources.displayMetrics).toFloat())
            fillColor = ColorStateList.valueOf(0xFFFFFFFF.toInt())
        }
        window?.run {
            setBackgroundDrawable(drawable)
            context.resources.displayMetrics.run {
                // For example, a 1080×2400 screen gives a width of 810 px.
                setLayout((minOf(widthPixels, heightPixels) * 0.75f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        binding.seekBar.drawable.let {
            val seekBarDrawable = ClipDrawable(it, Gravity.START, ClipDrawable.HORIZONTAL)
            binding.seekBar.setImageDrawable(seekBarDrawable)
            seekBarDrawable.setLevel(0)
        }
    }

    override fun setProgress(value: Int) {
        super.setProgress(value)
        binding.apply {
            (seekBar.drawable as ClipDrawable).setLevel(value * 100)
            progress.setText("${value}%")
        }
    }

}
