package section;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * State shared by the icon customization sections of one activity. Each live data is made on
 * first use.
 */
public class IconPackViewModel extends ViewModel {
    /** True while the selected icon pack is not one of the built-in packs. */
    public final Lazy<MutableLiveData<Boolean>> customIconPackSelected =
            LazyKt.lazy(MutableLiveData::new);
    /** The colours of the wallpaper shown behind the preview. */
    public final Lazy<MutableLiveData<Object>> colorsLiveData = LazyKt.lazy(MutableLiveData::new);
}
