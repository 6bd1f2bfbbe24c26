package com.extra.preferencelib.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreferenceCompat;

import com.material.widget.Switch;
import com.welrovan.plauncher.R;

import app.animation.ResultDispatcher;

/**
 * A switch preference drawn as a material switch. A tap on the switch reaches the preference
 * through its CheckedChangeListener (ResultDispatcher), which sets and stores the value.
 */
public class SwitchCompatMDPreference extends SwitchPreferenceCompat {
    public SwitchCompatMDPreference(Context context) {
        this(context, null);
    }

    public SwitchCompatMDPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(R.layout.preference_md_switch);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        Switch materialSwitch = (Switch) holder.findViewById(R.id.md_switch);
        materialSwitch.listener = null;
        materialSwitch.setChecked(isChecked());
        materialSwitch.listener = new ResultDispatcher(this, 0);
    }
}
