package picker;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.customization.model.decorator.IconMarkBean;

/** Themed-icon data of the icon customization screen, shared by its sections. */
public class IconViewModel extends ViewModel {
    /** The themed-icon marks fetched for the screen ("themed_icon"). */
    public final MutableLiveData<IconMarkBean> iconMark = new MutableLiveData<>();
}
