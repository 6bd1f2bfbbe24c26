/*
 * Builds its screen in code as a vertical stack of three parts: a container for the intro
 * fragment, a photos button and a container for the effects fragment. The photos button starts the
 * gallery setup for a result. onActivityResult then opens the gallery settings only when that
 * setup ends with RESULT_OK. The two fragments are added on first creation only, and later
 * recreations get them back from the fragment manager.
 */
package com.welrovan.auto.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity;
import com.welrovan.auto.wallpaper.gallery.GallerySetupActivity;
import com.welrovan.auto.wallpaper.settings.EffectsFragment;
import com.welrovan.plauncher.R;

/**
 * The auto wallpaper's screen, opened from the launcher's settings: the intro (its Activate sets
 * the auto wallpaper), the photos it shows (the gallery source: its setup, then its settings) and
 * its effects.
 */
public class IntroActivity extends AppCompatActivity {

    /**
     * The request code that onActivityResult matches; another code, or a setup that is cancelled,
     * opens nothing.
     */
    public static final int REQUEST_GALLERY_SETUP = 1;

    public Button photosButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout intro = new FrameLayout(this);
        // The container ids are how the fragment transaction below finds where to place each
        // fragment, so they must be set before it runs.
        intro.setId(R.id.auto_wallpaper_intro);
        root.addView(intro, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        photosButton = new Button(this);
        photosButton.setText(R.string.auto_wallpaper_photos);
        // Started for a result so the settings open only after the setup reports success, not on
        // any return.
        photosButton.setOnClickListener(v -> startActivityForResult(new Intent(this, GallerySetupActivity.class), REQUEST_GALLERY_SETUP));
        root.addView(photosButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout effects = new FrameLayout(this);
        effects.setId(R.id.auto_wallpaper_effects);
        root.addView(effects, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // When the activity is recreated, the fragment manager restores both fragments itself;
        // adding them again would stack duplicates in each container.
        if (savedInstanceState == null) {
            // commitNow runs the transaction at once, after setContentView, so both fragments
            // exist when onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.auto_wallpaper_intro, new IntroFragment())
                    .add(R.id.auto_wallpaper_effects, new EffectsFragment())
                    .commitNow();
        }
    }

    /** Once the gallery source can read photos, its settings open. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GALLERY_SETUP && resultCode == RESULT_OK) {
            startActivity(new Intent(this, GallerySettingsActivity.class));
        }
    }
}
