package app.support;

/**
 * Empty {@link android.widget.CompoundButton.OnCheckedChangeListener} for callers
 * that don't need to react to the change event.
 */
public final class NoOpCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    /** No-op callback required by the {@link android.widget.CompoundButton.OnCheckedChangeListener} contract. */
    @Override
    public final void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean isChecked) {}
}
