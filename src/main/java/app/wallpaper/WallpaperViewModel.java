package app.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.hotword.HotWordStorage;
import app.launcher.util.LauncherUtils;
import app.theme.data.ThemeLiveDataHub;
import kotlin.Unit;

public final class WallpaperViewModel extends ViewModel {
  public final String tag = "WallpaperViewModel";
  /**
   * This is raw MutableLiveData, so observers receive untyped values.
   */
  public final MutableLiveData updates = new MutableLiveData();

  /** The store server's wallpaper list (placeholder host; app.server points it elsewhere). */
  public static final String WALLPAPER_LIST_URL = "https://store-host.example/wallpaper/wallpaper_list.txt";

  /** Broadcast (to this app) once a new wallpaper list is kept. */
  public static final String ACTION_WALLPAPER_ONLINE = "com.welrovan.theme_WALLPAPER_ONLINE_ACTION";

  /**
   * Fetches the wallpaper list on a worker thread. A list at least as new as the stored version
   * becomes the kept catalogue (LauncherUtils' wallpaper config) and its version is stored; the
   * wallpaper pages and open category screens are then told to reload.
   */
  public void updateWallpapers(Context context, int version) {
    Context appContext = context.getApplicationContext();
    HotWordStorage.request(WALLPAPER_LIST_URL + "?version=" + version, null, text -> {
      try {
        int serverVersion = new JSONObject(text).optInt("version", 0);
        if (serverVersion < version) {
          return;
        }
        LauncherUtils.Companion.createWallpaperDirs();
        LauncherUtils.Companion.writeWallpaperConfig(text);
        PreferenceManager.getDefaultSharedPreferences(appContext).edit()
            .putInt("new_wallpaper_version", serverVersion).apply();
      } catch (JSONException e) {
        return;
      }
      updates.postValue(Unit.INSTANCE);
      ThemeLiveDataHub.wallpaperUpdates.postValue(Unit.INSTANCE);
      appContext.sendBroadcast(new Intent(ACTION_WALLPAPER_ONLINE).setPackage(appContext.getPackageName()));
    });
  }
}
