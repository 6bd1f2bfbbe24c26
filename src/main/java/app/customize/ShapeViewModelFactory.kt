/*
 * Builds ShapeViewModel with the application and icon folder, which a plain ViewModelProvider
 * cannot supply.
 */
package app.customize

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ShapeViewModelFactory(
    private val application: Application,
    private val iconFolder: String
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so asking for AndroidViewModel or ViewModel
        // also yields a ShapeViewModel. Any other class throws.
        if (modelClass.isAssignableFrom(ShapeViewModel::class.java)) {
            return ShapeViewModel(application, iconFolder) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
