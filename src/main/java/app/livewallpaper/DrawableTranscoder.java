/*
 * Supplies three roles that share three untyped fields: a region source that reports a held
 * bitmap's size and renders a downsampled sub-rectangle of it, a Glide transcoder that turns a
 * decoded drawable into a byte resource, and a load-failure callback that resets a pending-status
 * preference and closes a worker's progress dialog. Each method casts the fields to the types its
 * own role needs. An instance therefore only works for calls in the role its fields were filled
 * for, and any other call fails with a ClassCastException.
 */
package app.livewallpaper;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import java.util.Optional;

import app.launcher.util.ThemeListAdapter;
import app.wallpaper.parallax.EglWallpaperWorker;
import bitmapregion.StateListener;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder;
import com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import settings.ContextHolder;

public final class DrawableTranscoder implements ResourceTranscoder, StateListener
{

    public Object sourceBitmap;
    public Object canvas;
    public Object paint;

    @Override
    public int getWidth()
    {
        return ((Bitmap) sourceBitmap).getWidth();
    }

    @Override
    public int getHeight()
    {
        return ((Bitmap) sourceBitmap).getHeight();
    }

    @Override
    public Bitmap createSampledBitmap(Rect sourceRect, BitmapFactory.Options options)
    {

        // The Canvas and the filtering Paint are created on the first call and reused on later
        // calls, so in this role the paint field holds a Paint.
        if (((Canvas) canvas) == null) {

            canvas = new Canvas();
            this.paint = new Paint();
            ((Paint) paint).setFilterBitmap(true);
        }

        // A sample size below 1 is treated as 1. Example: a 400x300 rect at left 100, top 50 with
        // inSampleSize 4 gives a 100x75 bitmap. The canvas is scaled by 0.25 and the source is
        // drawn at (-100, -50), so the rect's corner lands at the origin. Integer division
        // truncates, and a rect narrower than the sample size gives width 0, which
        // Bitmap.createBitmap rejects.
        int sampleSize = Math.max(options.inSampleSize, 1);
        Bitmap sampledBitmap = Bitmap.createBitmap(sourceRect.width() / sampleSize,
                                                   sourceRect.height() / sampleSize,
                                                   Bitmap.Config.ARGB_8888);
        ((Canvas) canvas).setBitmap(sampledBitmap);
        ((Canvas) canvas).save();
        ((Canvas) canvas).scale(1.0f / sampleSize, 1.0f / sampleSize);
        ((Canvas) canvas).drawBitmap((Bitmap) sourceBitmap,
                                     -sourceRect.left,
                                     -sourceRect.top,
                                     (Paint) paint);
        ((Canvas) canvas).restore();
        ((Canvas) canvas).setBitmap(null);

        // The save/restore pair undoes the scale, and detaching the bitmap keeps the reused canvas
        // from holding the returned bitmap between calls.
        return sampledBitmap;
    }

    public void onLoadFailed(Throwable throwable)
    {

        // Here the paint field holds the worker. The pending status is reset to 0 before any other
        // step, so it is written even if a later step throws.
        EglWallpaperWorker worker = (EglWallpaperWorker) this.paint;
        ((ContextHolder) worker.eglContext).prefs.edit()
                .putInt("pending_wallpaper_set_status", 0)
                .apply();

        // Walks the cause chain up to the first OutOfMemoryError; the result is not used
        Throwable cause = throwable;
        while (((Throwable) cause) != null) {

            if (!(cause instanceof OutOfMemoryError)) {
                cause = cause.getCause();
            }
            else {
                break;
            }
        }

        // The dialog is dismissed only when present, and the reference is then cleared so a
        // repeated failure does not dismiss it again.
        Dialog progressDialog = (ProgressDialog) worker.item;
        if (progressDialog != null) {

            progressDialog.dismiss();
            worker.item = null;
        }
        // Here the sourceBitmap field holds the activity. The activity and the worker go to a
        // ThemeListAdapter, which runs only if the worker's target Optional holds a value.
        FragmentActivity activity = (FragmentActivity) this.sourceBitmap;
        ((Optional) worker.target).ifPresent(new ThemeListAdapter(worker, activity, 0));
    }

    @Override
    public Resource transcode(Resource drawableRef, Options drawableFactory)
    {

        Drawable drawable = (Drawable) drawableRef.get();

        // A BitmapDrawable's bitmap is wrapped in a BitmapResource backed by the pool in
        // sourceBitmap and passed to the bitmap-bytes transcoder in canvas. A GifDrawable keeps
        // its original resource and goes to the GIF-bytes transcoder in paint.
        if (drawable instanceof BitmapDrawable) {

            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            BitmapResource compressedRef =
                    BitmapResource.obtain(bitmap, (BitmapPool) this.sourceBitmap);
            return ((BitmapBytesTranscoder) this.canvas).transcode(compressedRef, drawableFactory);
        }
        else if (drawable instanceof GifDrawable) {

            return ((GifDrawableBytesTranscoder) this.paint).transcode(drawableRef, drawableFactory);
        }

        // Any other drawable type gives null rather than a resource.
        return null;
    }
}
