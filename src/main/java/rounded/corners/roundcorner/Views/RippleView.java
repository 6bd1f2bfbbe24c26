package rounded.corners.roundcorner.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import app.theme3.RippleGestureListener;
import customization.ApplyCallback;

/**
 * A row that answers a touch with a ripple: a circle grows from the touch point over the row
 * while it fades. A tap starts it and clicks the row; a long press starts it and long-clicks the
 * row. completeListener hears when a ripple has finished.
 */
public class RippleView extends LinearLayout {
    public static final int RIPPLE_DURATION = 400;
    public static final int FRAME_RATE = 10;
    public static final int RIPPLE_ALPHA = 0x40;

    public ApplyCallback completeListener;
    private final GestureDetector gestureDetector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX;
    private float centerY;
    private float maxRadius;
    private long startTime = -1;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0xFF000000);
        gestureDetector = new GestureDetector(context, new RippleGestureListener(this, gestureMode()));
    }

    /** The RippleGestureListener mode that casts back to this class. */
    protected int gestureMode() {
        return 1;
    }

    public boolean isRippling() {
        return startTime >= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event) && event.getActionMasked() == MotionEvent.ACTION_UP) {
            startRipple(event);
            notifyClick(Boolean.FALSE);
        }
        // The click goes through notifyClick only, so the row is not clicked twice.
        return true;
    }

    /** Starts a ripple at the event's point, large enough to reach the farthest corner. */
    public void startRipple(MotionEvent event) {
        centerX = event.getX();
        centerY = event.getY();
        float dx = Math.max(centerX, getWidth() - centerX);
        float dy = Math.max(centerY, getHeight() - centerY);
        maxRadius = (float) Math.hypot(dx, dy);
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    /**
     * Clicks the row, or long-clicks it when longClick is set. A row inside an AdapterView goes
     * to the view's item listeners with its position.
     */
    public void notifyClick(Boolean longClick) {
        boolean isLong = Boolean.TRUE.equals(longClick);
        if (getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) getParent();
            int position = list.getPositionForView(this);
            if (position != AdapterView.INVALID_POSITION) {
                long id = list.getItemIdAtPosition(position);
                if (!isLong) {
                    list.performItemClick(this, position, id);
                } else if (list.getOnItemLongClickListener() != null) {
                    list.getOnItemLongClickListener().onItemLongClick(list, this, position, id);
                }
                return;
            }
        }
        if (isLong) {
            performLongClick();
        } else {
            performClick();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (startTime < 0) {
            return;
        }
        float fraction = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) RIPPLE_DURATION);
        paint.setAlpha((int) (RIPPLE_ALPHA * (1f - fraction)));
        canvas.drawCircle(centerX, centerY, maxRadius * fraction, paint);
        if (fraction < 1f) {
            postInvalidateDelayed(FRAME_RATE);
            return;
        }
        startTime = -1;
        invalidate();
        if (completeListener != null) {
            completeListener.onSuccess();
        }
    }
}
