package com.android.customization.model.color;

/**
 * The custom icon-colour picker: its hue strip and saturation panel, and the colour section page
 * (sectionArgs) whose custom option the picked colour goes to (app.callbacks.CallbackAdapter's
 * updateColorPicker).
 */
public class ColorPickController {

    public ColorPickHueView colorHubView;
    public ColorPickSatView colorSatView;
    public ColorSectionArgs sectionArgs;
}
