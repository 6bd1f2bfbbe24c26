package mask;

import com.android.customization.model.decorator.IconDecOption;
import com.welrovan.plauncher.R;

import java.util.ArrayList;

import android.content.Context;
import android.view.View;

import app.animation.ViewClickListener;

import section.IconOptionSection;

/**
 * Icon decoration section. Decorations stack: picking one adds it to the selection, picking a
 * selected one takes it off again. The placement sheet edits the picked decoration's decScale
 * and offsets.
 */
public class MaskSection extends IconOptionSection<IconDecOption, MaskStore> {

    /** The app's decorations, offered while no other source gave options. */
    private static final int[] DECORATIONS = {R.drawable.decoration01, R.drawable.decoration02,
            R.drawable.decoration03, R.drawable.decoration04, R.drawable.decoration05, R.drawable.decoration06};

    @Override
    public View createView(Context context) {
        if (options.isEmpty()) {
            for (int i = 0; i < DECORATIONS.length; i++) {
                options.add(new IconDecOption(String.format(java.util.Locale.US, "decoration%02d", i + 1),
                        new int[] {DECORATIONS[i]}));
            }
        }
        return super.createView(context);
    }

    /** The placement sheet of the picked decoration (ViewClickListener 8). */
    @Override
    protected View.OnClickListener editListener() {
        return new ViewClickListener(this, 8);
    }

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
