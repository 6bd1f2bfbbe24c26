/*
 * Orders parallax layer options by their oz value, ascending, for sorting.
 */
package com.ralvoro.mesh3dparallax.parallax;

import com.ralvoro.mesh3dparallax.data.LiveWallpaperConfig;

import java.util.Comparator;

public final class ParallaxLayerComparator
  implements Comparator<LiveWallpaperConfig.ParallaxLayerOptions>
{
  public final int compare(LiveWallpaperConfig.ParallaxLayerOptions first, LiveWallpaperConfig.ParallaxLayerOptions second)
  {
    // Returns -1, 0 or 1 from Float.compare; for example, oz 0.5 against 1.2 gives -1, so the
    // lower oz sorts first.
    return Float.compare(first.oz, second.oz) >= 0 ? (Float.compare(first.oz, second.oz) == 0) ? 0 : 1 : -1;
  }
}
