package app.callbacks;

import app.launcher.util.LauncherUtils;
import grid.GridSection;

/**
 * Stands for app.callbacks.CallbackAdapter kind 17 (the grid section's mask apply result, from
 * app.weather.WeatherRunnable kind 1) until CallbackAdapter compiles: same constructor and kind
 * number. onSuccess posts app.theme.ThemeTask's default branch (ThemeTask(4, this, loadAllApps)).
 */
public final class GridCallbackAdapter {
    public final int id;
    public final Object target;

    public GridCallbackAdapter(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    public void onSuccess() {
        GridSection gridSection = (GridSection) this.target;
        // The task is posted only while a listener is attached.
        if (gridSection.listener != null) {
            boolean loadAllApps = LauncherUtils.getCache().get(gridSection.view.getContext()).isEnabled();
            gridSection.view.post(() -> ((GridSection) this.target).state.getApplyState().setValue(loadAllApps));
        }
    }
}
