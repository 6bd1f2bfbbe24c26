/*
 * Forwards a preference change to a new StrokeColorPickListener built on the target; that
 * listener's result decides whether the preference keeps the new value.
 */
package prefs;

import androidx.preference.Preference;

import app.theme3.OptionClickListener;
import iconstyle.StrokeColorPickListener;

/** Kind 1: the stroke colour picked from OptionClickListener's (target) colour picker. */
public final class PreferenceChangeHandler implements Preference.OnPreferenceChangeListener {
    public final int kind;
    public final Object target;

    public PreferenceChangeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The cast throws ClassCastException unless target is an OptionClickListener.
        return new StrokeColorPickListener((OptionClickListener) target).onPreferenceChange(preference, newValue);
    }
}
