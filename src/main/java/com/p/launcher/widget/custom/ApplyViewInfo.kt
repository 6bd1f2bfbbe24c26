/*
 * Applies a ViewInfo's font, text color, text, text size and background images to whichever of a
 * text view, a shapeable image view or a plain image view is passed in. Font and image files are
 * resolved against resParentFile and loaded on the IO dispatcher. Any load failure becomes null,
 * and the matching view property is then left alone. View changes happen after the loads return to
 * the caller's context. A value holding two space-separated entries becomes a selected/normal
 * state list.
 */
package com.p.launcher.widget.custom

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView

import com.google.android.material.imageview.ShapeableImageView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.File

suspend fun applyViewInfo(
    tvView: TextView?,
    singleItemInfo: ViewInfo,
    resParentFile: File,
    shapeView: ShapeableImageView?,
    ivView: ImageView?
) {
    // The font is loaded only when there is a text view to receive it and a font path is set; an
    // unreadable file yields null, so the view keeps its current typeface.
    val typeFace = if (tvView == null || singleItemInfo.text_font.isEmpty()) null else withContext(Dispatchers.IO) {
        singleItemInfo.text_font.let {
            runCatching {
                Typeface.createFromFile(File(resParentFile, it))
            }.getOrNull()
        }
    }
    var drawable: Drawable? = null
    var drawableSelected: Drawable? = null
    if (singleItemInfo.bg.isNotEmpty()) {
        // Two space-separated entries mean a selected and a normal background
        val bgArray = singleItemInfo.bg.split(" ")
        // Both decodes run off the calling thread; createFromPath gives null for a file it cannot
        // decode, and runCatching turns thrown errors into null as well.
        withContext(Dispatchers.IO) {
            // For "a.png b.png", a.png is the selected image and b.png the normal one; entries
            // after the second are ignored.
            if (bgArray.size > 1) {
                drawableSelected = runCatching {
                    Drawable.createFromPath(File(resParentFile, bgArray[0]).absolutePath)
                }.getOrNull()
                drawable = runCatching {
                    Drawable.createFromPath(File(resParentFile, bgArray[1]).absolutePath)
                }.getOrNull()
            } else {
                drawable = runCatching {
                    Drawable.createFromPath(File(resParentFile, singleItemInfo.bg).absolutePath)
                }.getOrNull()
            }
        }
    }
    // Typeface.DEFAULT is skipped, so an unusable font never overwrites a typeface the view
    // already has.
    if (typeFace != null && typeFace != Typeface.DEFAULT) tvView?.typeface = typeFace

    if (tvView != null) {
        if (singleItemInfo.text_color.isNotEmpty()) {
            // For "#FF0000 #FFFFFF" the text is red when selected and white otherwise; an entry
            // that fails to parse falls back to white.
            val colorArray = singleItemInfo.text_color.split(" ")
            if (colorArray.size > 1) {
                val index0Color = runCatching {
                    Color.parseColor(colorArray[0])
                }.getOrNull() ?: Color.WHITE
                val index1Color = runCatching {
                    Color.parseColor(colorArray[1])
                }.getOrNull() ?: Color.WHITE
                tvView.setTextColor(
                    ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                        intArrayOf(index0Color, index1Color)
                    )
                )
            } else {
                // A single color that fails to parse leaves the current text color unchanged.
                runCatching {
                    Color.parseColor(singleItemInfo.text_color)
                }.getOrNull()?.let {
                    tvView.setTextColor(it)
                }
            }
        }

        if (singleItemInfo.text.isNotEmpty()) {
            // On a TextClock the text is used as the format pattern for both 12- and 24-hour
            // modes, so the clock shows the same layout whatever the system setting.
            if (tvView is TextClock)
            {
                tvView.format12Hour = singleItemInfo.text
                tvView.format24Hour = singleItemInfo.text
            }else {
                tvView.text = singleItemInfo.text
            }
        }

        // The size is in dp; zero or a negative value keeps the view's existing size.
        if (singleItemInfo.text_size > 0)
            tvView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, singleItemInfo.text_size)
    }

    if (drawable != null || drawableSelected != null) {
        // The selected state is added before the catch-all empty state so that it can match at
        // all; if only the normal image failed to load, the normal state gets null.
        val finalDrawable = if (drawableSelected != null) StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), drawableSelected)
            addState(intArrayOf(), drawable)
        } else{
            drawable
        }

        finalDrawable?.let {
            // Only one view receives the image: the first non-null of shapeView, ivView and
            // tvView, in that order.
            when {
                shapeView != null -> {
                    shapeView.apply {
                        // When the current background is already a stateful StateListDrawable and
                        // only one image was given, the image is shown in the selected state only,
                        // with nothing otherwise.
                        if (background is StateListDrawable && (background as StateListDrawable).isStateful && drawableSelected == null) {
                            background = StateListDrawable().apply {
                                addState(intArrayOf(android.R.attr.state_selected), it)
                                addState(intArrayOf(), null)
                            }
                        } else {
                            background = it
                        }
                    }
                }

                ivView != null -> {
                    ivView.apply {
                        // Same rule as for the shape view, applied to the image content instead of
                        // the background.
                        if (this.drawable is StateListDrawable && (this.drawable as StateListDrawable).isStateful && drawableSelected == null) {
                            setImageDrawable(StateListDrawable().apply {
                                addState(intArrayOf(android.R.attr.state_selected), it)
                                addState(intArrayOf(), null)
                            })

                        } else {
                            setImageDrawable(it)
                        }
                    }
                }

                tvView != null -> {
                    tvView.apply {
                        // Same rule again, applied to the text view's background.
                        if (background is StateListDrawable && (background as StateListDrawable).isStateful && drawableSelected == null) {
                            background = StateListDrawable().apply {
                                addState(intArrayOf(android.R.attr.state_selected), it)
                                addState(intArrayOf(), null)
                            }
                        } else {
                            background = it
                        }
                    }
                }
            }
        }
    }
}
