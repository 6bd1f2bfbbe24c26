package picker;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.customization.model.decorator.IconMarkBean;
import com.lib.request.NodeBean;

import java.util.ArrayList;

/** Themed-icon data of the icon customization screen, shared by its sections. */
public class IconViewModel extends ViewModel {
    /** The themed-icon marks fetched for the screen ("themed_icon"). */
    public final MutableLiveData<IconMarkBean> iconMark = new MutableLiveData<>();
    /** Every mark node of the "themed_icon" config (the icon backs are those tagged "back"). */
    public final MutableLiveData<ArrayList<NodeBean>> iconMarkNodes = new MutableLiveData<>();
}
