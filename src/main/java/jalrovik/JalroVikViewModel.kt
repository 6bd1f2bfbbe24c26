/*
 * Watches the icon_studio/configs folder under the app's external files directory for as long as
 * the view model lives. The folder is created if it is missing, and a ConfigFileObserver watching
 * it is started during init. Loaded configs are published through mutableConfigs. onCleared stops
 * and drops the observer.
 */
package jalrovik

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.galnerel.edit.studio.bean.IconConfig
import java.io.File

class JalroVikViewModel(application: Application) : AndroidViewModel(application) {
    val mutableConfigs = MutableLiveData<List<IconConfig>>()
    val configs: MutableLiveData<List<IconConfig>> = mutableConfigs
    var fileObserver: ConfigFileObserver? = null

    init {
        val context = getApplication<Application>().applicationContext
        val appDir = context.getExternalFilesDir(null)

        // If getExternalFilesDir returns null, the template gives the relative path
        // null/icon_studio/configs.
        val dir = File("${appDir?.absolutePath}/icon_studio/configs")
        if (!dir.exists()) dir.mkdirs()

        val path = dir.absolutePath
        fileObserver = ConfigFileObserver(this, path).also { observer ->
            observer.startWatching()
        }
    }

    public override fun onCleared() {
        super.onCleared()
        fileObserver?.stopWatching()
        fileObserver = null
    }
}
