package com.liveeffectlib.search;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The live-wallpaper search screen (its screen is another group's work). sAllWallpapers is every
 * catalogue wallpaper loaded so far, the list a search looks through.
 */
public class SearchActivity extends AppCompatActivity {
    public static final ArrayList sAllWallpapers = new ArrayList();
}
