package q0;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import com.welrovan.plauncher.R;

/**
 * Binding of layout color_picker_hue_bottom_layout (module com.android.wallpaper), hand-written in the form the
 * data-binding compiler gives: com.android.wallpaper.DataBinderMapperImpl builds it after
 * collecting the views by the indices in sViewsWithIds. No variables or expressions.
 */
public class ColorPickHueBottomLayoutBinding extends NoVariableBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.hue_view, 1);
        sViewsWithIds.put(R.id.sat_view, 2);
    }

    public ColorPickHueBottomLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
