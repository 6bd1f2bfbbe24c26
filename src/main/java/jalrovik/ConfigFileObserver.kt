package jalrovik

import android.os.FileObserver
import java.io.File

/** Reloads the view model's config list whenever a pack folder under path is created, moved or deleted. */
class ConfigFileObserver(private val viewModel: JalroVikViewModel, path: String) :
    FileObserver(File(path), CREATE or DELETE or MOVED_FROM or MOVED_TO or CLOSE_WRITE) {
    override fun onEvent(event: Int, path: String?) {
        LoadConfigsCoroutine(viewModel).load()
    }
}
