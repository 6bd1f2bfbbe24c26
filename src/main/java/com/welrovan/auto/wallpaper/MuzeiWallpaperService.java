/*
 * Starts SourceManager and the artwork-info shortcut controller in onCreate and stops both in
 * onDestroy, so they run exactly as long as the service. Each engine observes the database's
 * current artwork and decodes it to a bitmap. It redraws when the artwork changes, the surface
 * changes size, the wallpaper becomes visible, or the screen turns off or is unlocked. drawFrame
 * first decides whether to blur, then locks the surface canvas, and draw paints the bitmap
 * centre-cropped over black.
 */
package com.welrovan.auto.wallpaper;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.welrovan.auto.wallpaper.room.Artwork;
import com.welrovan.auto.wallpaper.room.MuzeiDatabase;
import com.welrovan.auto.wallpaper.settings.Prefs;
import com.welrovan.auto.wallpaper.shortcuts.ArtworkInfoShortcutController;
import com.welrovan.auto.wallpaper.sources.SourceManager;

import java.io.InputStream;

/**
 * The auto wallpaper's live-wallpaper service, the one its intro offers to the system. While it
 * runs, the current source is followed (SourceManager syncs the artwork, the artwork-info shortcut
 * follows it) and its engine draws the current artwork, blurred while the screen is locked unless
 * the effects turned that off ("disable_blur_when_screen_locked_enabled").
 */
public class MuzeiWallpaperService extends WallpaperService {

    public SourceManager sourceManager;
    public ArtworkInfoShortcutController shortcutController;

    @Override
    public void onCreate() {
        super.onCreate();
        sourceManager = new SourceManager(this);
        sourceManager.start();
        shortcutController = new ArtworkInfoShortcutController(this);
        shortcutController.start();
    }

    @Override
    public void onDestroy() {
        sourceManager.stop();
        shortcutController.stop();
        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        return new ArtworkEngine();
    }

    /** Draws the current artwork, centre-cropped to the screen. */
    public class ArtworkEngine extends Engine implements Observer<Artwork> {
        public Artwork artwork;
        public Bitmap bitmap;
        /** Whether the last frame was drawn blurred. */
        public boolean blurred;
        private int width;
        private int height;
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        /**
         * Screen off and user present are the moments the lock state flips, so redrawing then
         * makes shouldBlur pick the blurred or sharp frame.
         */
        private final BroadcastReceiver lockReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                drawFrame();
            }
        };

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // observeForever ties the observer to no lifecycle, so it stays registered until the
            // removeObserver call in onDestroy.
            MuzeiDatabase.getInstance(MuzeiWallpaperService.this).getCurrentArtwork().observeForever(this);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            // The receiver is registered on the service context, which the unqualified
            // unregisterReceiver in onDestroy also resolves to.
            ContextCompat.registerReceiver(MuzeiWallpaperService.this, lockReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        @Override
        public void onDestroy() {
            MuzeiDatabase.getInstance(MuzeiWallpaperService.this).getCurrentArtwork().removeObserver(this);
            unregisterReceiver(lockReceiver);
            super.onDestroy();
        }

        @Override
        public void onChanged(Artwork artwork) {
            this.artwork = artwork;
            // A null artwork, or one whose image fails to load, leaves bitmap null, and draw then
            // paints plain black.
            bitmap = artwork == null ? null : load(artwork);
            drawFrame();
        }

        private Bitmap load(Artwork artwork) {
            // try-with-resources closes the stream, and a null stream from the resolver counts as
            // a load failure.
            try (InputStream in = getContentResolver().openInputStream(artwork.imageUri)) {
                return in == null ? null : BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // width and height start at 0, so drawFrame draws nothing until the first surface size
            // arrives here.
            this.width = width;
            this.height = height;
            drawFrame();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Hidden engines are not redrawn; an artwork changed while hidden is shown when the
            // wallpaper becomes visible again.
            if (visible) {
                drawFrame();
            }
        }

        /** Whether the artwork is to be blurred now: the screen is locked and blur is not turned off. */
        public boolean shouldBlur() {
            KeyguardManager keyguard = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            // Without a KeyguardManager no blur is applied; the preference defaults to false, so
            // blur is on unless the effects turned it off.
            return keyguard != null && keyguard.isKeyguardLocked()
                    && !Prefs.getSharedPreferences(MuzeiWallpaperService.this)
                    .getBoolean("disable_blur_when_screen_locked_enabled", false);
        }

        public void drawFrame() {
            // blurred is set before the surface checks, so draw reads the same decision in this
            // call.
            blurred = bitmap != null && shouldBlur();
            SurfaceHolder holder = getSurfaceHolder();
            if (holder == null || width == 0 || height == 0) {
                return;
            }
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    draw(canvas);
                }
            } catch (IllegalStateException | IllegalArgumentException e) {
                // The surface went away meanwhile: the next change draws again.
            } finally {
                if (canvas != null) {
                    // The canvas is posted only when lockCanvas returned one, which keeps each
                    // lock paired with one unlock.
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }

        public void draw(Canvas canvas) {
            canvas.drawColor(Color.BLACK);
            if (bitmap == null) {
                return;
            }
            Bitmap shown = bitmap;
            if (blurred) {
                // Drawn from a 1/16 copy, stretched back with filtering: a soft blur.
                shown = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 16),
                        Math.max(1, bitmap.getHeight() / 16), true);
            }
            // The scale covers the whole screen and uses the original bitmap's size, so the small
            // blurred copy is stretched to the same rectangle. For example, a 2000x1000 bitmap on
            // a 1080x1920 screen gives scale max(0.54, 1.92) = 1.92, so w = 3840, h = 1920, left =
            // -1380 and top = 0.
            float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
            int w = Math.round(bitmap.getWidth() * scale);
            int h = Math.round(bitmap.getHeight() * scale);
            int left = (width - w) / 2;
            int top = (height - h) / 2;
            // A null source rectangle takes the whole of the shown bitmap, whether full size or
            // the small blurred copy.
            canvas.drawBitmap(shown, null, new Rect(left, top, left + w, top + h), paint);
        }
    }
}
