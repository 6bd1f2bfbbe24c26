/*
 * Accepts files whose last extension is png or jpg in any case; dotless names are rejected.
 */
package app.imageselect

import java.io.File
import java.io.FileFilter

class ImageFileFilter : FileFilter {
    override fun accept(pathname: File): Boolean {
        return pathname.name.substringAfterLast(".", "").let {
            it.equals("png", true) || it.equals("jpg", true)
        }
    }
}
