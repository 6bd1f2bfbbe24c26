/*
 * Touch listener that passes every event to a ScaleGestureDetector and always reports the event as
 * consumed.
 */
package app.jalrovik;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.galnerel.edit.studio.MainActivity;

public final class ScaleTouchListener
        implements View.OnTouchListener {

    public final ScaleGestureDetector scaleDetector;

    public ScaleTouchListener(ScaleGestureDetector scaleDetector) {
        this.scaleDetector = scaleDetector;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        int flag = MainActivity.DEFAULT_FLAG;
        this.scaleDetector.onTouchEvent(event);
        // Returning true keeps the following move and up events coming to this listener, which the
        // detector needs; the view's own touch handling does not receive them.
        return true;
    }
}
