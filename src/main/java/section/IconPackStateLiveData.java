package section;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Signals that an option was applied, so the preview is drawn again. The value is set on the main
 * thread after each successful apply.
 */
public class IconPackStateLiveData extends ViewModel {
    private final MutableLiveData<Boolean> applyState = new MutableLiveData<>();

    public MutableLiveData<Boolean> getApplyState() {
        return applyState;
    }
}
