/*
 * Pairs a SearchActivity with a float scale in two final fields so both can be passed around
 * together.
 */
package app.animation;

import com.example.search.SearchActivity;

public final class SearchParams {
  public final SearchActivity activity;
  public final float scale;

  public SearchParams(final SearchActivity activity, final float scale) {
    this.activity = activity;
    this.scale = scale;
  }
}
