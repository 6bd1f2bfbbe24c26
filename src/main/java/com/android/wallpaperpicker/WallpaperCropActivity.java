package com.android.wallpaperpicker;

import androidx.appcompat.app.AppCompatActivity;

/** The wallpaper crop screen (its own group); here only what LauncherUtils reaches. */
public class WallpaperCropActivity extends AppCompatActivity {
}
