package app.wallpaper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class WallpaperViewModel extends ViewModel {
  public final String tag = "WallpaperViewModel";
  /**
   * This is raw MutableLiveData, so observers receive untyped values.
   */
  public final MutableLiveData updates = new MutableLiveData();
}
