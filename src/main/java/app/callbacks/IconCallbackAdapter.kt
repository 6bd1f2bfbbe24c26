package app.callbacks

import app.iconcustom.IconDecorationListener
import mask.MaskSection
import shape.ShapeSection

/**
 * The icon customization sections' kinds of CallbackAdapter: the placement sheet's changes for
 * the mask section (13) and the shape section (16, and every other id). CallbackAdapter serves
 * other screens too and stays out of the build until they exist.
 */
class IconCallbackAdapter(@JvmField val target: Any?, @JvmField val id: Int) : IconDecorationListener {

    /**
     * Id 13 routes to a MaskSection target, and every other id casts to ShapeSection. A null
     * option leaves the value unset and skips the refresh.
     */
    override fun onScaleChanged(scale: Float) {
        when (this.id) {
            13 -> {
                val mask = this.target as MaskSection
                mask.option?.let {
                    it.decScale = scale
                    MaskSection.refresh(mask)
                }
            }
            else -> {
                val shape = this.target as ShapeSection
                shape.option?.let {
                    it.maskScale = scale
                    ShapeSection.refresh(shape)
                }
            }
        }
    }

    override fun onOffsetYChanged(offsetY: Float) {
        when (this.id) {
            13 -> {
                val mask = this.target as MaskSection
                mask.option?.let {
                    it.offsetY = offsetY
                    MaskSection.refresh(mask)
                }
            }
            else -> {
                val shape = this.target as ShapeSection
                shape.option?.let {
                    it.offsetY = offsetY
                    ShapeSection.refresh(shape)
                }
            }
        }
    }

    override fun onOffsetXChanged(offsetX: Float) {
        when (this.id) {
            13 -> {
                val mask = this.target as MaskSection
                mask.option?.let {
                    it.offsetX = offsetX
                    MaskSection.refresh(mask)
                }
            }
            else -> {
                val shape = this.target as ShapeSection
                shape.option?.let {
                    it.offsetX = offsetX
                    ShapeSection.refresh(shape)
                }
            }
        }
    }
}
