/*
 * Reads the icon configs through WallpaperUtils and posts them to the view model's LiveData.
 * Because postValue is used, it may run off the main thread. Any failure is printed and leaves the
 * old value in place.
 */
package jalrovik

import android.app.Application
import app.wallpaper.util.WallpaperUtils

class LoadConfigsCoroutine(
    private val viewModel: JalroVikViewModel
) {
    fun load() {
        try {
            val context = viewModel.getApplication<Application>().applicationContext

            val list = WallpaperUtils.listIconConfigs(context)

            viewModel.mutableConfigs.postValue(list)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
