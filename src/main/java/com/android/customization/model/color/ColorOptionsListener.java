package com.android.customization.model.color;

/**
 * Hears the loading of the colour options: a failure comes here; the loaded options are handed
 * to the listener's refreshColorOptions (app.animation.ActionDispatcher).
 */
public interface ColorOptionsListener {

    void onError(Throwable error);
}
