package com.android.customization.model.color;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import wallpaper.WallpaperPageAdapter;

/**
 * The colour section of the icon customisation screen (a section controller, not a Fragment).
 * The loaded options are sorted into primary (the seed options), preset and custom lists; with
 * isGroupedByTag the custom options are also grouped by their tag (tagNames in first-seen order,
 * tagIndexes their pages, optionsByTag the groups). selectedOptions are the options shown as
 * picked, currentSection the page the custom picker edits, colorView the view the refreshed
 * options are shown in.
 */
public class ColorCustomizationFragment {

    public Context appContext;
    public boolean isGroupedByTag;
    public ColorOption defaultOption;
    public final ArrayList<String> tagNames = new ArrayList<>();
    public final ArrayList<Integer> tagIndexes = new ArrayList<>();
    public final HashMap<String, ArrayList<ColorOption>> optionsByTag = new HashMap<>();
    public List<ColorOption> primaryOptions = new ArrayList<>();
    public List<ColorOption> presetOptions = new ArrayList<>();
    public List<ColorOption> customOptions = new ArrayList<>();
    public final ArrayList<ColorOption> selectedOptions = new ArrayList<>();
    public ColorCustomizationManager manager;
    public View colorView;
    /**
     * The section's view as the hubs name it: colorSource is null while no view is shown
     * (app.animation.ResultDispatcher posts nothing then); rootView gives the context,
     * contentView runs what is posted.
     */
    public View colorSource;
    public View rootView;
    public View contentView;
    public WallpaperPageAdapter currentSection;
}
