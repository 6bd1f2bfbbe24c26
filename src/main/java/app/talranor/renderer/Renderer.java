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
 * What the live-wallpaper engine draws for one effect item. The engine hands over the surface,
 * prepares the renderer, then calls draw on every frame with deltaTime set to the seconds since the
 * last frame. onTouch returns true when the renderer used the event (the engine then stops
 * passing it on). Everything but draw is optional.
 */
public abstract class Renderer {

    public float deltaTime;

    public void setSurfaceHolder(SurfaceHolder holder) {
    }

    /** Gets ready to draw; called again on frames that follow a change of the item list. */
    public void prepare() {
    }

    public void onSurfaceChanged(int width, int height) {
    }

    public boolean onTouch(MotionEvent event, int[] location) {
        return false;
    }

    public abstract void draw(Canvas canvas);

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
