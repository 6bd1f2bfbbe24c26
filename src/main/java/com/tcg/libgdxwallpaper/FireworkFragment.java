/*
 * Embeds FireworkGame in a fragment: onCreateView builds a libGDX configuration and returns the
 * view that initializeForView makes for the game.
 */
package com.tcg.libgdxwallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;

/**
 * The fireworks shown inside a screen (the live-wallpaper preview); the host activity must
 * implement AndroidFragmentApplication.Callbacks.
 */
public class FireworkFragment extends AndroidFragmentApplication {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // The game reacts only to touch, so both sensors stay off.
        config.useAccelerometer = false;
        config.useCompass = false;
        return initializeForView(new FireworkGame(), config);
    }
}
