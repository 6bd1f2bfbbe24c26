package shape;

import com.android.customization.model.iconback.IconBackOption;
import com.welrovan.plauncher.R;

import android.view.View;

import app.customize.DispatchClickListener;
import section.IconOptionSection;

/**
 * Icon back section: one IconBackOption at a time, shown in displayRows rows. The placement
 * sheet edits the picked back's maskScale and offsets.
 */
public class ShapeSection extends IconOptionSection<IconBackOption, ShapeStore> {

    /** The placement sheet of the picked back (DispatchClickListener 11). */
    @Override
    protected View.OnClickListener editListener() {
        return new DispatchClickListener(this, 11);
    }

    @Override
    protected int titleRes() {
        return R.string.picker_section_icon_back;
    }

    /** Previews the section's selection again, after its option was changed in place. */
    public static void refresh(ShapeSection section) {
        section.preview();
    }
}
