package com.material.widget;

/** Told a material switch was checked or unchecked. */
public interface CheckedChangeListener {
    void onCheckedChanged(boolean checked);
}
