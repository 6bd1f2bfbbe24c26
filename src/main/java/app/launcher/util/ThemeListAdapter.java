/*
 * Runs one of two actions on each accepted value, chosen by kind. Kind 0, used by
 * WallpaperPersister.onPostExecute, takes an Integer screen orientation and applies it to the
 * FragmentActivity context. It then empties the EglWallpaperWorker's target, so a stored
 * orientation is applied only once.
 */
package app.launcher.util;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.android.wallpaper.widget.BottomActionBar;
import com.p.launcher.locker.LockerUtils;

import java.util.Optional;

import java.util.function.Consumer;

import app.wallpaper.parallax.EglWallpaperWorker;

public final class ThemeListAdapter implements Consumer {
    public final int kind;
    public final Object target;
    public final Context context;

    public ThemeListAdapter(Object target, Context context, int kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    @Override
    public final void accept(Object obj) {
        Object target = this.target;
        switch (kind) {
            case 0: {
                Integer orientation = (Integer) obj;
                EglWallpaperWorker glWallpaperWorker = (EglWallpaperWorker) target;
                glWallpaperWorker.getClass();
                FragmentActivity fragmentActivity = (FragmentActivity) context;
                // An equal value is skipped, so setRequestedOrientation is called only when the
                // orientation actually changes.
                if (fragmentActivity.getRequestedOrientation() != orientation.intValue()) {
                    fragmentActivity.setRequestedOrientation(orientation.intValue());
                }
                glWallpaperWorker.target = Optional.empty();
                return;
            }
            default:
                // Any kind other than 0 hands the value to LockerUtils.handle.
                LockerUtils.handle(obj);
                int actionBarValue = BottomActionBar.g;
                ((BottomActionBar) target).getClass();
                throw null;
        }
    }
}
