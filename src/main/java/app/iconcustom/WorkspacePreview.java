/*
 * Gives another process's SurfaceView a live preview of the launcher's icons. render moves the
 * work to the main thread and waits for it there, renderOnMain checks the request and hosts the
 * view, and buildView fills the grid from an IconCache set to preview mode. The answer is null
 * below Android R, on a bad request or when hosting fails.
 */
package app.iconcustom;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.SurfaceControlViewHost;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.p.launcher.IconCache;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The grid_control provider's "get_preview": the launcher's apps, drawn as the launcher draws
 * them (its icon cache, with the icon settings being tried), in a 4-column grid hosted
 * for the asking SurfaceView. The answer carries "surface_package" and "callback", a Message
 * whose sending releases the preview.
 */
public final class WorkspacePreview {

    private static final int COLUMNS = 4;
    /**
     * With 4 columns, 16 apps make at most 4 rows.
     */
    private static final int MAX_APPS = 16;

    private WorkspacePreview() {
    }

    public static Bundle render(Context context, Bundle request) {
        // SurfaceControlViewHost exists only from Android R (API 30) on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return null;
        }
        // A one-element array lets the lambda hand its result back to this method.
        Bundle[] answer = new Bundle[1];
        Runnable work = () -> answer[0] = renderOnMain(context, request);
        // Already on the main thread the work runs inline, because posting and then blocking would
        // stall the looper that must run the post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            work.run();
            return answer[0];
        }
        CountDownLatch done = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                work.run();
            } finally {
                done.countDown();
            }
        });
        try {
            // The wait ends after at most five seconds; if rendering has not finished by then,
            // answer[0] is still null and null is returned.
            done.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // The interrupt flag is restored for the caller, who then gets whatever answer[0]
            // holds.
            Thread.currentThread().interrupt();
        }
        return answer[0];
    }

    private static Bundle renderOnMain(Context context, Bundle request) {
        DisplayManager displays = context.getSystemService(DisplayManager.class);
        Display display = displays.getDisplay(request.getInt("display_id", Display.DEFAULT_DISPLAY));
        int width = request.getInt("width");
        int height = request.getInt("height");
        IBinder hostToken = request.getBinder("host_token");
        // A missing display or a zero or negative size gives no preview.
        if (display == null || width <= 0 || height <= 0) {
            return null;
        }
        try {
            SurfaceControlViewHost host = new SurfaceControlViewHost(context, display, hostToken);
            host.setView(buildView(context, width), width, height);
            // When the client sends this Message, host.release runs on the main thread and frees
            // the hosted surface.
            Message release = Message.obtain(new Handler(Looper.getMainLooper()), host::release);
            Bundle answer = new Bundle();
            answer.putParcelable("surface_package", host.getSurfacePackage());
            answer.putParcelable("callback", release);
            return answer;
        } catch (RuntimeException e) {
            Log.w("WorkspacePreview", "no preview", e);
            return null;
        }
    }

    /** The icons of the first apps of the launcher, COLUMNS a row. */
    public static View buildView(Context context, int width) {
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        IconCache icons = new IconCache(context);
        icons.preview = true;
        // For example, a width of 1080 gives cells of 270 px.
        int cell = width / COLUMNS;
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        // Takes apps in the package manager's order and stops after MAX_APPS.
        for (int i = 0; i < apps.size() && i < MAX_APPS; i++) {
            ResolveInfo app = apps.get(i);
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(icons.getIcon(new android.content.ComponentName(
                    app.activityInfo.packageName, app.activityInfo.name), null));
            // With a 270 px cell and a 192 px icon, pad is 39 px on each side. An icon larger than
            // its cell gives a negative pad, which is clamped to 0.
            int pad = (cell - icons.iconSize) / 2;
            icon.setPadding(Math.max(0, pad), Math.max(0, pad), Math.max(0, pad), Math.max(0, pad));
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = cell;
            lp.height = cell;
            lp.setGravity(Gravity.CENTER);
            grid.addView(icon, lp);
        }
        return grid;
    }
}
