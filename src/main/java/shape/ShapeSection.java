package shape;

import com.android.customization.model.iconback.IconBackOption;
import com.welrovan.plauncher.R;

import android.content.Context;
import android.view.View;

import com.android.customization.model.color.ColorOptionPredicate;
import com.android.customization.model.decorator.IconMarkBean;
import com.lib.request.NodeBean;

import java.util.ArrayList;

import app.customize.DispatchClickListener;
import section.IconOptionSection;

/**
 * Icon back section: one IconBackOption at a time, shown in displayRows rows. The placement
 * sheet edits the picked back's maskScale and offsets.
 */
public class ShapeSection extends IconOptionSection<IconBackOption, ShapeStore> {

    /**
     * The backs are the "themed_icon" config's nodes tagged "back" (ColorOptionPredicate 1), named
     * by their node; they follow the config while the view is shown.
     */
    @Override
    public View createView(Context context) {
        View view = super.createView(context);
        iconViewModel.iconMarkNodes.observe(lifecycleOwner, nodes -> {
            ArrayList backs = new ArrayList();
            ColorOptionPredicate isBack = new ColorOptionPredicate(1);
            for (NodeBean node : nodes) {
                if (node != null && node.getResources() instanceof IconMarkBean && isBack.test(node)) {
                    backs.add(new IconBackOption(node.getName(), (IconMarkBean) node.getResources()));
                }
            }
            if (!backs.equals(options)) {
                options.clear();
                options.addAll(backs);
                if (pendingTask != null) {
                    pendingTask.adapter.notifyDataSetChanged();
                }
            }
        });
        return view;
    }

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
