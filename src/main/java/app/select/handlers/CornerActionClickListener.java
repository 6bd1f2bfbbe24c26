package app.select.handlers;

import android.preference.PreferenceManager;
import android.view.View;

import rounded.corners.roundcorner.CornerStyleActivity;

/**
 * The corner-style kind of ActionClickListener: 5, the style screen's save button.
 * ActionClickListener serves many other screens and stays out of the build until they exist.
 */
public final class CornerActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int type;

    public CornerActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = target;
        switch (type) {
            case 5:
                CornerStyleActivity cornerStyleActivity = (CornerStyleActivity) obj;
                int selectedStyle = cornerStyleActivity.styleAdapter.appliedStyle;
                // commit() writes synchronously, so the style is persisted before the activity
                // finishes.
                PreferenceManager.getDefaultSharedPreferences(cornerStyleActivity).edit().putInt("pref_style_selected", selectedStyle).commit();
                cornerStyleActivity.cornerPreview.applyStyle(cornerStyleActivity.styleAdapter.appliedStyle);
                cornerStyleActivity.finish();
                return;
        }
    }
}
