/*
 * Gesture listener that turns a long press on a ripple layout into a ripple animation plus a click
 * notification, and consumes single taps.
 */
package app.theme3;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.welrovan.theme.store.RippleView;

public final class RippleGestureListener extends android.view.GestureDetector.SimpleOnGestureListener
{

	public final int mode;
    /**
     * This must be the store RippleView in mode 0 and the rounded-corners RippleView in any other
     * mode; otherwise the cast on long press throws ClassCastException.
     */
    public final LinearLayout layout;

    public RippleGestureListener(LinearLayout linearlayout, int idx)
    {
        super();
    	mode = idx;
        layout = linearlayout;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionevent) {
        // Returning true marks the tap as consumed, in every mode.
        switch (mode) {
            default:
                return true;
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionevent) {
        switch(mode)
        {
            default:
                return true;
        }
    }

    @Override
	public final void onLongPress(MotionEvent motionevent) {
        switch(mode)
        {
            case 0:
                super.onLongPress(motionevent);
                RippleView rippleview = (RippleView)layout;
                // The ripple starts from the touch position carried by the event, and then
                // notifyClick is called with true.
                rippleview.startRipple(motionevent);
                rippleview.notifyClick(Boolean.valueOf(true));
                return;

            default:
                super.onLongPress(motionevent);
                rounded.corners.roundcorner.Views.RippleView helper = (rounded.corners.roundcorner.Views.RippleView)layout;
                helper.startRipple(motionevent);
                helper.notifyClick(Boolean.valueOf(true));
                return;
        }
    }
}
