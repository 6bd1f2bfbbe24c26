package com.android.customization.model.color;

/** The colours a colour option's tile previews (a preset's tile colours, a seed option's palette). */
public interface ColorPreviewInfo {
}
