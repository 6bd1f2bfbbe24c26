package app.animation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

/**
 * The screen-size kind of ActionHandler: 13, the shared instance that measures the display (first
 * and second cache the portrait and landscape sizes). ActionHandler serves many screens of other
 * programs and stays out of the build until they exist.
 */
public final class IconActionHandler {
    public static IconActionHandler instance;

    public final int kind;
    public Object first;
    public Object second;

    public IconActionHandler(int kind) {
        this.kind = kind;
    }

    public static IconActionHandler getInstance() {
        if (instance == null) {
            instance = new IconActionHandler(13);
        }

        return instance;
    }

    public float getScreenAspectRatio(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = manager.getDefaultDisplay();
        Point screenSize = this.getScreenSize(defaultDisplay);
        // Height over width of the real display. Example: 1080x2400 gives about 2.22, and
        // landscape gives below 1.
        return (float) screenSize.y / screenSize.x;
    }

    public Point getScreenSize(Display display) {
        // Orientation 1 is portrait and 2 is landscape, each with its own cached Point. The system
        // configuration is read, not the context's.
        switch (Resources.getSystem().getConfiguration().orientation) {
            case 1:
                if ((Point) this.first == null) {
                    this.first = new Point();
                }
                display.getRealSize((Point) this.first);
                // Returns a copy so callers cannot change the cached Point.
                return new Point((Point) this.first);
            case 2:
                if ((Point) this.second == null) {
                    this.second = new Point();
                }
                display.getRealSize((Point) this.second);
                return new Point((Point) this.second);
            case 0:
            // Undefined orientation (0) is logged and uses the portrait slot.
            default:
                Log.e("ScreenSizeCalculator", "Unknown device orientation: " + Resources.getSystem()
                                                                                        .getConfiguration().orientation);
                if ((Point) this.first == null) {
                    this.first = new Point();
                }
                display.getRealSize((Point) this.first);
                return new Point((Point) this.first);
        }
    }
}
