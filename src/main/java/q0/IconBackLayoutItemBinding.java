package q0;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.welrovan.plauncher.R;

/**
 * Binding of layout icon_back_layout_item (module com.android.wallpaper), hand-written in the form the
 * data-binding compiler gives: com.android.wallpaper.DataBinderMapperImpl builds it after
 * collecting the views by the indices in sViewsWithIds. No variables or expressions.
 */
public class IconBackLayoutItemBinding extends NoVariableBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon_back_row_1, 1);
        sViewsWithIds.put(R.id.icon_back_row_2, 6);
        sViewsWithIds.put(R.id.icon_back_row_3, 11);
    }

    @NonNull
    public final ConstraintLayout layout1;
    @NonNull
    public final ConstraintLayout layout6;
    @NonNull
    public final ConstraintLayout layout11;

    public IconBackLayoutItemBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout layout1, ConstraintLayout layout6, ConstraintLayout layout11) {
        super(bindingComponent, root, 0);
        this.layout1 = layout1;
        this.layout6 = layout6;
        this.layout11 = layout11;
    }
}
