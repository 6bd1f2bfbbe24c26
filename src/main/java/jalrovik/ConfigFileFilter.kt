package jalrovik

import java.io.File
import java.io.FileFilter

/** Accepts the pack folders of icon_studio/configs: directories that hold a configs.json. */
class ConfigFileFilter : FileFilter {
    override fun accept(file: File): Boolean = file.isDirectory && File(file, "configs.json").isFile
}
