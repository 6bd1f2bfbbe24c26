package mask;

import com.android.customization.model.decorator.IconDecOption;
import com.welrovan.plauncher.R;

import java.util.ArrayList;

import section.IconOptionSection;

/**
 * Icon decoration section. Decorations stack: picking one adds it to the selection, picking a
 * selected one takes it off again. The placement sheet edits the picked decoration's decScale
 * and offsets.
 */
public class MaskSection extends IconOptionSection<IconDecOption, MaskStore> {

    @Override
    protected int titleRes() {
        return R.string.picker_section_icon_dec;
    }

    @Override
    protected ArrayList selectionAfterPick(IconDecOption picked) {
        ArrayList selection = new ArrayList(selectedOptions);
        if (!selection.remove(picked)) {
            selection.add(picked);
        }
        return selection;
    }

    /** Previews the section's selection again, after its option was changed in place. */
    public static void refresh(MaskSection section) {
        section.preview();
    }
}
