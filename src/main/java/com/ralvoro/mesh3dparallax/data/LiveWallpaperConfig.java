package com.ralvoro.mesh3dparallax.data;

/**
 * A parallax wallpaper's settings; each layer lies at depth oz (layers are drawn back to front).
 */
public class LiveWallpaperConfig {

    public static class ParallaxLayerOptions {
        public float oz;
    }
}
