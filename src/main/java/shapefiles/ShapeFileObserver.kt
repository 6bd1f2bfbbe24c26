package shapefiles

import android.os.FileObserver
import java.io.File

/** Runs callback whenever a file of path is added, removed or rewritten. */
class ShapeFileObserver(private val callback: () -> Any?, path: String) :
    FileObserver(File(path), CREATE or DELETE or MOVED_FROM or MOVED_TO or CLOSE_WRITE) {
    override fun onEvent(event: Int, path: String?) {
        callback()
    }
}
