/*
 * Static helpers, each wrapping one platform call. Methods a and b read the system wallpaper's id
 * and file (flag 1), and c clears the lock wallpaper (flag 2), throwing IOException if that fails.
 * d starts a drag with View.DRAG_FLAG_GLOBAL (256), and e, f and g complete a CompletableFuture
 * with a value, an HttpException or a Response.
 */
package retrofit2;

import android.app.WallpaperManager;
import android.content.ClipData;
import android.os.ParcelFileDescriptor;
import android.view.View;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;

public abstract class a {
    public static int a(WallpaperManager manager) {
        return manager.getWallpaperId(1);
    }

    public static ParcelFileDescriptor b(WallpaperManager manager) {
        return manager.getWallpaperFile(1);
    }

    public static void c(WallpaperManager manager) throws IOException {
        manager.clear(2);
    }

    public static void d(View view, ClipData clipData, View.DragShadowBuilder dragShadowBuilder) {
        view.startDragAndDrop(clipData, dragShadowBuilder, null, 256);
    }

    public static void e(CompletableFuture completableFuture, Object obj) {
        completableFuture.complete(obj);
    }

    public static void f(CompletableFuture completableFuture, HttpException httpException) {
        completableFuture.completeExceptionally(httpException);
    }

    public static void g(CompletableFuture completableFuture, Response response) {
        completableFuture.complete(response);
    }
}
