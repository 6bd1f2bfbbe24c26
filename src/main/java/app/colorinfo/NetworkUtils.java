package app.colorinfo;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.welrovan.plauncher.R;

import java.io.IOException;

/**
 * Wallpaper helpers of the first-run guide's home-style page; the network check and app opening
 * of the theme store.
 */
public final class NetworkUtils {

    /** Whether theme previews (RoundRectImageView) are drawn with rounded corners. */
    public static boolean roundPreviewCorners;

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

    /** Whether a network connection is up. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** Opens the theme app when it is installed, else its page in the app store. */
    public static void openPackage(Activity activity, String packageName) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        try {
            if (launch != null) {
                activity.startActivity(launch);
            } else {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
