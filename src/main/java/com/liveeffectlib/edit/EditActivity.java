package com.liveeffectlib.edit;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The live-effect editor (its screen is another group's work). sMode is the mode the wallpaper
 * list reads as it opens this screen.
 */
public class EditActivity extends AppCompatActivity {
    public static int sMode;
}
