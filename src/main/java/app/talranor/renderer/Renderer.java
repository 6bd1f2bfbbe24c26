package app.talranor.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.liveeffectlib.LiveEffectItem;

import java.util.ArrayList;

/**
 * One live effect of the live-effect wallpaper. The engine hands it the surface, sizes it, feeds
 * touches and asks it to draw each frame; deltaTime is the time since the last frame in seconds.
 * Every step does nothing unless the effect needs it.
 */
public abstract class Renderer {
    public float deltaTime;

    public void setSurfaceHolder(SurfaceHolder holder) {
    }

    /** Runs before drawing; may run again for every frame. */
    public void prepare() {
    }

    public void onSurfaceChanged(int width, int height) {
    }

    /** Whether the effect took the touch; location is the touch point in screen pixels. */
    public boolean onTouch(MotionEvent event, int[] location) {
        return false;
    }

    public void draw(Canvas canvas) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSurfaceDestroyed() {
    }

    public void release() {
    }

    /** The item's pictures: its resources with useResource, else its files; unreadable ones are left out. */
    public static ArrayList<Bitmap> loadBitmaps(Context context, LiveEffectItem item) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        if (item == null) {
            return bitmaps;
        }
        if (item.useResource && item.imageResIds != null) {
            for (int id : item.imageResIds) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                }
            }
        } else if (item.filePaths != null) {
            for (String path : item.filePaths) {
                Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                }
            }
        }
        return bitmaps;
    }
}
