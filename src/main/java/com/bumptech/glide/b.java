package com.bumptech.glide;

/** Told when the crop screen's wallpaper was set (true) or could not be (false). */
public interface b {
    void onSetFinished(boolean success);
}
