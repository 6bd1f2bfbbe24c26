package app.imageselect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The images listed by ImageSelectFragment. */
class ImageSelectViewModel : ViewModel() {
    val images = MutableLiveData<List<ImageItem>>()
}
