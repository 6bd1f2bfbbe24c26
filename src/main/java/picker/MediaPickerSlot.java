package picker;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;

import com.midelor.imageselect.ImagePickListener;

/** An activity's system photo picker: its launcher and who gets the next picked image. */
public class MediaPickerSlot {

    public ActivityResultLauncher<PickVisualMediaRequest> launcher;
    public ImagePickListener listener;
}
