package shapefiles

import java.io.File
import java.io.FileFilter

/** The image files (png, jpg, jpeg, webp) of a texture or decoration folder. */
class ShapeFileFilter : FileFilter {
    override fun accept(file: File): Boolean =
        file.isFile && file.extension.lowercase() in setOf("png", "jpg", "jpeg", "webp")
}
