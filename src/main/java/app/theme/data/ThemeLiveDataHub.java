package app.theme.data;

import androidx.lifecycle.MutableLiveData;

/**
 * Shared update signal. Both fields point to one instance, so posting to either reaches all
 * observers.
 */
public abstract class ThemeLiveDataHub {
    public static final MutableLiveData updateSignal;
    // Second handle to the same live data
    public static final MutableLiveData updateSignalAlias;

    static {
        new MutableLiveData<>();
        updateSignal = new MutableLiveData<>();
        updateSignalAlias = updateSignal;
    }
}
