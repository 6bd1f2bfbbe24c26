package com.android.customization.model.color;

import androidx.lifecycle.MutableLiveData;

/** Whether themed icons are on, as the colour section shows it (ColorSelectionUpdater sets it). */
public class ThemedIconModel {
    private final MutableLiveData<Boolean> enabledState = new MutableLiveData<>();

    public MutableLiveData<Boolean> getEnabledState() {
        return enabledState;
    }
}
