/*
 * Writes the picked colour into the stroke section reached through listener.target, then applies
 * it. listener.target must be a StrokeAdapter.
 */
package iconstyle;

import androidx.preference.Preference;

import app.theme3.OptionClickListener;
import stroke.StrokeSection;

/** The colour picked for the stroke (the picker of OptionClickListener's last choice): previewed. */
public final class StrokeColorPickListener implements Preference.OnPreferenceChangeListener {
    public final OptionClickListener listener;

    public StrokeColorPickListener(OptionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        StrokeSection section = ((StrokeAdapter) listener.target).section;
        // The new value must be an Integer colour, or the cast fails.
        section.strokeOption.strokeColor = (Integer) newValue;
        StrokeSection.applyStroke(section);
        // Returning true lets the preference keep the new value.
        return true;
    }
}
