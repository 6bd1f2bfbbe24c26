package panel

import com.galnerel.edit.studio.MainActivity
import iconpack.IconPackManager
import kotlinx.coroutines.flow.MutableStateFlow

/** Makes the holder of the editor's icon pack, first with an uninitialised manager. */
class IconPackManagerInitializer(private val activity: MainActivity, private val kind: Int) :
    () -> MutableStateFlow<IconPackManager> {
    override fun invoke(): MutableStateFlow<IconPackManager> = MutableStateFlow(IconPackManager(activity))
}
