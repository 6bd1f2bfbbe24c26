package com.extra.preferencelib.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.SwitchPreferenceCompat;

/** A switch preference drawn as a material switch. */
public class SwitchCompatMDPreference extends SwitchPreferenceCompat {
    public SwitchCompatMDPreference(Context context) {
        super(context);
    }

    public SwitchCompatMDPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
