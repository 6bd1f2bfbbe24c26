package q0;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import com.welrovan.plauncher.R;

/**
 * Binding of layout icon_dec_location_bottom_layout (module com.android.wallpaper), hand-written in the form the
 * data-binding compiler gives: com.android.wallpaper.DataBinderMapperImpl builds it after
 * collecting the views by the indices in sViewsWithIds. No variables or expressions.
 */
public class IconDecLocationBottomLayoutBinding extends NoVariableBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.offset_value, 1);
        sViewsWithIds.put(R.id.offset_seek_bar, 2);
        sViewsWithIds.put(R.id.alpha_value, 3);
        sViewsWithIds.put(R.id.alpha_label, 4);
        sViewsWithIds.put(R.id.alpha_seek_bar, 5);
        sViewsWithIds.put(R.id.size_value, 6);
        sViewsWithIds.put(R.id.size_label, 7);
        sViewsWithIds.put(R.id.size_seek_bar, 8);
    }

    @NonNull
    public final TextView alphaLabel;
    @NonNull
    public final AppCompatSeekBar alphaSeekBar;
    @NonNull
    public final TextView alphaValue;
    @NonNull
    public final AppCompatSeekBar offsetSeekBar;
    @NonNull
    public final TextView offsetValue;
    /** The label under the offset bar, which shows the scale that bar sets (= offsetValue). */
    @NonNull
    public final TextView scaleText;
    @NonNull
    public final TextView sizeLabel;
    @NonNull
    public final AppCompatSeekBar sizeSeekBar;
    @NonNull
    public final TextView sizeValue;

    public IconDecLocationBottomLayoutBinding(DataBindingComponent bindingComponent, View root, TextView alphaLabel, AppCompatSeekBar alphaSeekBar, TextView alphaValue, AppCompatSeekBar offsetSeekBar, TextView offsetValue, TextView sizeLabel, AppCompatSeekBar sizeSeekBar, TextView sizeValue) {
        super(bindingComponent, root, 0);
        this.alphaLabel = alphaLabel;
        this.alphaSeekBar = alphaSeekBar;
        this.alphaValue = alphaValue;
        this.offsetSeekBar = offsetSeekBar;
        this.offsetValue = offsetValue;
        this.scaleText = offsetValue;
        this.sizeLabel = sizeLabel;
        this.sizeSeekBar = sizeSeekBar;
        this.sizeValue = sizeValue;
    }
}
