package com.ironsource;

import com.android.customization.model.iconpack.IconPack2Option;
import com.lib.request.NodeBean;

import java.util.ArrayList;

import iconpack.IconPackV2SectionController;

/**
 * Runnable with a kind. Kind 8 adds the remote icon packs (second: the NodeBean list, whose
 * resources are the parsed IconPack2Option; first: the list they are gathered in) that the section
 * does not show yet by name, and refreshes its pages. Kind 7 (androidx.window.embedding.f_2) is not
 * written: that file is out of the build.
 */
public final class ay implements Runnable {
    public final Object target;
    public final int kind;
    public final Object first;
    public final Object second;

    public ay(Object target, int kind, Object first, Object second) {
        this.target = target;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 8) {
            IconPackV2SectionController controller = (IconPackV2SectionController) target;
            ArrayList newOptions = (ArrayList) first;
            for (Object item : (ArrayList) second) {
                NodeBean node = (NodeBean) item;
                IconPack2Option option = node.getResources() instanceof IconPack2Option
                        ? (IconPack2Option) node.getResources()
                        : new IconPack2Option(node.getName(), node.getPreview(), "", 0);
                boolean known = false;
                for (Object shown : controller.options) {
                    known |= ((IconPack2Option) shown).name.equals(option.name);
                }
                if (!known) {
                    newOptions.add(option);
                }
            }
            controller.options.addAll(newOptions);
            if (controller.adapter != null) {
                controller.adapter.notifyDataSetChanged();
            }
        }
    }
}
