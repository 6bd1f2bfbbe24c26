/*
 * Base for live wallpapers painted with a Canvas: a subclass supplies a Scene, and each engine
 * owns one. FrameEngine runs the frame loop on the main thread. drawFrame locks the surface, lets
 * the scene draw at the current uptime, posts the frame, and reschedules itself after frameDelay()
 * while visible. The visible and surfaceReady flags, set by the engine callbacks, gate that loop.
 * Size changes reach the scene before the next frame, and touches reach it only on ACTION_DOWN.
 * The static helpers read the shared settings, resolve stored paths and decode or scale bitmaps.
 */
package com.welrovan.theme.store.livewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.File;

/**
 * A live wallpaper drawn on the surface's Canvas: its engine redraws the scene every frameDelay ms
 * while it is visible and stops when hidden or when the surface goes. Settings are read from the
 * shared live-wallpaper preferences (multi-process, written by the wallpaper store).
 */
public abstract class CanvasWallpaperService extends WallpaperService {

    public static final String PREFS_NAME = "live_wallpaper_shared_preferences";

    /** What one wallpaper draws. */
    public abstract static class Scene {
        /**
         * Both stay 0 until the first onSurfaceChanged.
         */
        public int width;
        public int height;

        /** Re-reads the settings; called when the engine is created and each time it is shown. */
        public void load(Context context) {
        }

        /**
         * Subclasses that override this should call super, or width and height stay stale.
         */
        public void onSizeChanged(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /** Draws one frame at the given uptime. */
        public abstract void draw(Canvas canvas, long timeMillis);

        public void onTouch(float x, float y) {
        }

        public long frameDelay() {
            // 33 ms between frames gives roughly 30 frames a second.
            return 33;
        }

        public void release() {
        }
    }

    public abstract Scene createScene();

    @Override
    public Engine onCreateEngine() {
        return new FrameEngine(createScene());
    }

    public static SharedPreferences prefs(Context context) {
        // The application context is used, so the returned preferences hold no reference to the
        // service itself.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
    }

    /** A stored path: absolute as it is, otherwise under external storage (the store's base folder). */
    public static File resolve(String path) {
        // A null or empty path gives null, which loadBitmap treats as missing.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // For example, "walls/a.jpg" becomes the external storage directory plus walls/a.jpg.
        return path.startsWith(File.separator) ? new File(path) : new File(Environment.getExternalStorageDirectory(), path);
    }

    /** Decodes the image sampled down to about the given size; null when it is missing or unreadable. */
    public static Bitmap loadBitmap(File file, int width, int height) {
        if (file == null || !file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the header, filling outWidth and outHeight without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        if (width > 0 && height > 0) {
            // The sample doubles while the next halving still covers both target sides. For
            // example, 4320x7680 aimed at 1080x1920: 2160x3840 passes, so sample becomes 2;
            // 1080x1920 passes, so sample becomes 4; 540x960 fails, so the image decodes at
            // 1080x1920. A zero or negative target decodes at full size.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        try {
            return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** Draws the bitmap scaled to cover the whole canvas, centred. */
    public static void drawCover(Canvas canvas, Bitmap bitmap, int width, int height, Paint paint) {
        // The larger of the two ratios fills both sides, and the overflow is cropped equally on
        // each side. For example, 1000x1000 on 1080x1920 scales by 1.92 to 1920x1920 at left -420.
        float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float left = (width - w) / 2f;
        float top = (height - h) / 2f;
        canvas.drawBitmap(bitmap, null, new RectF(left, top, left + w, top + h), paint);
    }

    public class FrameEngine extends Engine {
        public final Scene scene;
        public final Handler handler = new Handler(Looper.getMainLooper());
        public boolean visible;
        public boolean surfaceReady;
        /**
         * One shared Runnable lets removeCallbacks cancel any pending frame.
         */
        public final Runnable drawer = this::drawFrame;

        public FrameEngine(Scene scene) {
            this.scene = scene;
            // The scene loads once here, before any surface exists, and again each time the
            // wallpaper is shown.
            scene.load(CanvasWallpaperService.this);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Without this, onTouchEvent is never called and the scene gets no taps.
            setTouchEventsEnabled(true);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                scene.load(CanvasWallpaperService.this);
                drawFrame();
            } else {
                // Hiding cancels the pending frame, which stops the loop until the wallpaper is
                // shown again.
                handler.removeCallbacks(drawer);
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            surfaceReady = true;
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // The size reaches the scene before the immediate redraw, so the first frame at the
            // new size is correct.
            scene.onSizeChanged(width, height);
            drawFrame();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // The flag is cleared and pending frames are cancelled before super, so no draw
            // targets a dead surface.
            surfaceReady = false;
            handler.removeCallbacks(drawer);
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                scene.onTouch(event.getX(), event.getY());
            }
            super.onTouchEvent(event);
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(drawer);
            // Callbacks are removed first, so no frame runs after the scene releases its
            // resources.
            scene.release();
            super.onDestroy();
        }

        /** Draws one frame and, while visible, schedules the next. */
        public void drawFrame() {
            // Clearing first keeps at most one frame pending when several callbacks call
            // drawFrame, such as a visibility change followed by a size change.
            handler.removeCallbacks(drawer);
            if (surfaceReady) {
                SurfaceHolder holder = getSurfaceHolder();
                Canvas canvas = null;
                try {
                    // lockCanvas can return null when the surface is not usable; that frame is
                    // then skipped.
                    canvas = holder.lockCanvas();
                    if (canvas != null) {
                        scene.draw(canvas, SystemClock.uptimeMillis());
                    }
                } finally {
                    // Unlocking in finally posts the canvas even if the scene throws, so the
                    // surface is not left locked.
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
            }
            // The next frame is scheduled while visible even without a surface, so drawing resumes
            // on the next tick once the surface exists.
            if (visible) {
                handler.postDelayed(drawer, scene.frameDelay());
            }
        }
    }
}
