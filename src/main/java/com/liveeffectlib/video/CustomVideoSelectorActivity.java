package com.liveeffectlib.video;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The custom video picker of the live effects (its screen is another group's work). sMode is the
 * mode the wallpaper list reads as it opens this screen.
 */
public class CustomVideoSelectorActivity extends AppCompatActivity {
    public static int sMode;
}
