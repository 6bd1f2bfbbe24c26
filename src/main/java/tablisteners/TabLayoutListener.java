package tablisteners;

import android.view.ViewTreeObserver;

import com.gallerio.compat.views.BottomTabView;

/**
 * Kind 0: once the tab row is first laid out, records its width and one tab's width and centres
 * the tabs when together they do not fill the row (as BottomTabView.addTab does later on).
 */
public final class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BottomTabView view;
    public final int kind;

    public TabLayoutListener(BottomTabView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int width = view.getWidth();
        if (width <= 0 || view.tabCount == 0) {
            return;
        }
        view.totalWidth = width;
        view.tabWidth = view.getChildAt(0).getWidth();
        int totalTabWidth = view.tabCount * view.tabWidth;
        int padding = totalTabWidth < width ? (width - totalTabWidth) / 2 : 0;
        view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
    }
}
