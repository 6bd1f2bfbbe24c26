package q0;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import com.welrovan.plauncher.R;

/**
 * Binding of layout icon_stroke_edit_item (module com.android.wallpaper), hand-written in the form the
 * data-binding compiler gives: com.android.wallpaper.DataBinderMapperImpl builds it after
 * collecting the views by the indices in sViewsWithIds. No variables or expressions.
 */
public class IconStrokeEditItemBinding extends NoVariableBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.stroke_icon, 1);
        sViewsWithIds.put(R.id.stroke_check, 2);
        sViewsWithIds.put(R.id.stroke_name, 3);
    }

    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final ImageView strokeIcon;
    @NonNull
    public final TextView strokeName;

    public IconStrokeEditItemBinding(DataBindingComponent bindingComponent, View root, ImageView checkIcon, ImageView strokeIcon, TextView strokeName) {
        super(bindingComponent, root, 0);
        this.checkIcon = checkIcon;
        this.strokeIcon = strokeIcon;
        this.strokeName = strokeName;
    }
}
