package picker;

import androidx.fragment.app.Fragment;

/** A picker page; when its choice was applied its activity finishes. */
public class PickerFragment extends Fragment {
}
