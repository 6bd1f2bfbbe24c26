package tablisteners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.gallerio.compat.views.BottomTabView;

/**
 * Marks the switch on the tabs as it starts: the selected tab's icon and label take their selected
 * state (tint and colour), the previous one (none when -1) loses it.
 */
public final class TabSwitchListener extends AnimatorListenerAdapter {
    public final BottomTabView view;
    public final int select;
    public final int oldSelect;

    public TabSwitchListener(BottomTabView view, int select, int oldSelect) {
        this.view = view;
        this.select = select;
        this.oldSelect = oldSelect;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (oldSelect >= 0 && oldSelect != select) {
            ((View) view.iconViews.get(oldSelect)).setSelected(false);
            ((View) view.labelViews.get(oldSelect)).setSelected(false);
        }
        ((View) view.iconViews.get(select)).setSelected(true);
        ((View) view.labelViews.get(select)).setSelected(true);
    }
}
