package app.imageselect

import java.io.File

/**
 * The image tapped in ImageSelectFragment is copied from Pictures/icon_studio/<folder> into the
 * app's icon_studio/<folder>, where the texture and decoration lists read their images; the
 * sheet then closes.
 */
class ImagePickTask(private val fragment: ImageSelectFragment) : (ImageItem) -> Unit {
    override fun invoke(item: ImageItem) {
        val base = fragment.requireContext().getExternalFilesDir(null)?.absolutePath ?: return
        val dir = File("$base/icon_studio/${fragment.iconPackFolder}")
        dir.mkdirs()
        File(item.path).copyTo(File(dir, item.name), overwrite = true)
        fragment.dismiss()
    }
}
