package app.colorinfo;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.welrovan.plauncher.R;

import java.io.IOException;

/**
 * Wallpaper helpers of the first-run guide's home-style page.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** Makes the drawable the system wallpaper. */
    public static void applyWallpaper(Context context, Resources res, int wallpaperId) {
        try {
            WallpaperManager.getInstance(context).setBitmap(BitmapFactory.decodeResource(res, wallpaperId));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Shows the drawable as the preview behind the guide (its preview_static_wallpaper view). */
    public static void setWallpaper(Activity activity, Resources res, int wallpaperId) {
        if (activity == null) {
            return;
        }
        ImageView preview = activity.findViewById(R.id.preview_static_wallpaper);
        if (preview != null) {
            preview.setImageDrawable(res.getDrawable(wallpaperId, activity.getTheme()));
        }
    }
}
