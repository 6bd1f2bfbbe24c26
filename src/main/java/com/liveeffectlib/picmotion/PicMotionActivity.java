package com.liveeffectlib.picmotion;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The picture-motion editor (its screen is another group's work). sMode is the mode the wallpaper
 * list reads as it opens this screen; panelShown tells whether its panel is shown.
 */
public class PicMotionActivity extends AppCompatActivity {
    public static int sMode;
    public boolean panelShown;
    public editor.MotionEditor editor;
    /** Runs progressUpdater (TaskRunnable type 8), which moves the play bar every 300 ms. */
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    public Runnable progressUpdater;
}
