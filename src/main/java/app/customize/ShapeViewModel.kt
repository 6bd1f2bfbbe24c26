/*
 * Keeps the list of shape files in one folder under the app's external icon_studio directory and
 * publishes it through files. The list is read once at creation. If the folder exists, a
 * ShapeFileObserver watches it and reports changes to an IconPackSelectTask built with this model
 * and the same path, and onCleared stops that watch. A folder created after the model is not
 * watched.
 */
package app.customize

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import shapefiles.ShapeFileFilter
import shapefiles.ShapeFileObserver
import shapefiles.ShapeRepository
import java.io.File

class ShapeViewModel(application: Application, iconFolder: String) :
    AndroidViewModel(application) {
    val repository = ShapeRepository(application)

    /**
     * Null when the folder did not exist at creation.
     */
    private val observer: ShapeFileObserver?

    val files: MutableLiveData<Any> = MutableLiveData()

    init {
        // loadFiles and the observer use the same path, e.g. folder "decor" gives
        // <externalFiles>/icon_studio/decor.
        loadFiles(application.getExternalFilesDir(null).toString() + "/icon_studio/" + iconFolder)

        val modelPath: String =
            getApplication<Application>().getExternalFilesDir(null)
                .toString() + "/icon_studio/" + iconFolder
        val changeCallback = IconPackSelectTask(this, modelPath)

        val dir = File(modelPath)
        if (dir.exists()) {
            val dirFullPath: String = dir.absolutePath
            observer = ShapeFileObserver(changeCallback, dirFullPath)
            observer.startWatching()
        } else {
            observer = null
        }
    }

    fun loadFiles(filePath: String) {
        val file = File(filePath)
        // Stays empty when the path is missing, is not a directory or cannot be listed, so files
        // always receives a list.
        var result: List<DecorationItem> = emptyList()
        if (file.exists() && file.isDirectory) {
            val children = file.listFiles(ShapeFileFilter())
            if (children != null) {
                val list = ArrayList<DecorationItem>(children.size)
                result = list
                for (child in children) {
                    // Each file kept by ShapeFileFilter becomes an item named after the file, with
                    // resId 0. The order is whatever listFiles returns.
                    list.add(DecorationItem(child.name, 0))
                }
            }
        }
        // postValue delivers on the main thread, so loadFiles may be called from a background
        // thread.
        files.postValue(result)
    }

    override fun onCleared() {
        super.onCleared()
        observer?.stopWatching()
    }
}
