package recent.apps;

import java.util.ArrayList;

/**
 * The wallpaper list's kind of ActionHelper (kind 2, its list constructor): data is the list of
 * rows (app.livewallpaper.WallpaperEntry) that app.livewallpaper.WallpaperAdapter shows.
 * ActionHelper also serves the search screen's quick actions, Glide's image decoding and the
 * weather text, and stays out of the build until they exist.
 */
public final class ParallaxActionHelper {

   public final int kind;
   public Object data;

   public ParallaxActionHelper() {
      this.kind = 2;
      this.data = new ArrayList<>();
   }
}
