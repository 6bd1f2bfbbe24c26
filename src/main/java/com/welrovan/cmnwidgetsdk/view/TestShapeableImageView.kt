/*
 * Subclasses Material's ShapeableImageView with layout-inflation constructors only; its draw and
 * onDraw overrides just call super, so drawing behaves exactly as in the parent.
 */
package com.welrovan.cmnwidgetsdk.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import com.google.android.material.imageview.ShapeableImageView

class TestShapeableImageView : ShapeableImageView {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * Passes straight to super without any change.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
