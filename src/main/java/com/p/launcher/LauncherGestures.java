/*
 * Turns home-screen touches into gesture numbers that LauncherUtils.startGestureAction runs, and
 * turns horizontal flings into workspace page turns. Each event goes through onTouchEvent, which
 * first tracks two-finger swipes and rotations itself and then passes the event to a
 * ScaleGestureDetector (pinches) and a GestureDetector (double tap, fling). All of these share the
 * handled flag, which ACTION_DOWN clears, so a touch sequence triggers at most one action.
 */
package com.p.launcher;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import app.launcher.util.LauncherUtils;

/**
 * Turns touches on the home screen into the launcher's gestures and runs the action chosen for
 * each (LauncherUtils.startGestureAction): swipe up 3, swipe down 4, pinch in 5, pinch out 6,
 * double tap 7, two-finger swipe up 10 and down 11, two-finger rotation counter-clockwise 12 and
 * clockwise 13. A horizontal swipe turns the workspace's page: to the left the next, to the right
 * the previous.
 */
public class LauncherGestures {

    public static final int SWIPE_UP = 3;
    public static final int SWIPE_DOWN = 4;
    public static final int PINCH_IN = 5;
    public static final int PINCH_OUT = 6;
    public static final int DOUBLE_TAP = 7;
    public static final int TWO_FINGERS_UP = 10;
    public static final int TWO_FINGERS_DOWN = 11;
    public static final int TWO_FINGERS_ROTATE_CCW = 12;
    public static final int TWO_FINGERS_ROTATE_CW = 13;

    /** Scale change, distance (px) and angle (degrees) a gesture must pass. */
    static final float PINCH = 0.25f;
    static final float TWO_FINGER_DISTANCE = 200f;
    static final float ROTATION = 45f;

    private final Launcher launcher;
    private final GestureDetector detector;
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private boolean twoFingers;
    /**
     * Set by run or by a page-turning fling; the return value of onTouchEvent.
     */
    private boolean handled;
    private float startY;
    private double startAngle;

    public LauncherGestures(Launcher launcher) {
        this.launcher = launcher;
        detector = new GestureDetector(launcher, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                run(DOUBLE_TAP);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Two-finger movement is judged in onTouchEvent, not here; e1 can be null when the
                // detector missed the down event.
                if (twoFingers || e1 == null) {
                    return false;
                }
                // A tie counts as horizontal. For example, velocityX -1200 and velocityY 300 is a
                // leftward fling, which goes to currentPage + 1.
                if (Math.abs(velocityY) <= Math.abs(velocityX)) {
                    if (!handled) {
                        handled = true;
                        Workspace workspace = launcher.mWorkspace;
                        workspace.snapToPage(workspace.currentPage + (velocityX < 0 ? 1 : -1));
                    }
                    return true;
                }
                run(velocityY < 0 ? SWIPE_UP : SWIPE_DOWN);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(launcher, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                scale = 1f;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The product of all factors since onScaleBegin; for example, factors 0.9 then 0.8
                // give 0.72, which is below 0.75, so PINCH_IN runs.
                scale *= d.getScaleFactor();
                if (scale < 1f - PINCH) {
                    run(PINCH_IN);
                } else if (scale > 1f + PINCH) {
                    run(PINCH_OUT);
                }
                return true;
            }
        });
    }

    /** Follows one touch; true once the touch sequence has been taken by a gesture. */
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                twoFingers = false;
                handled = false;
                scale = 1f;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (ev.getPointerCount() == 2) {
                    twoFingers = true;
                    // The midpoint's Y, which later moves are measured against.
                    startY = (ev.getY(0) + ev.getY(1)) / 2;
                    startAngle = angle(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (twoFingers && ev.getPointerCount() == 2) {
                    float dy = (ev.getY(0) + ev.getY(1)) / 2 - startY;
                    // IEEEremainder folds the difference into -180..180, so going from 170° to
                    // -170° across atan2's seam counts as a 20° turn, not -340°. With screen Y
                    // pointing down, a positive turn is clockwise.
                    double turn = Math.IEEEremainder(angle(ev) - startAngle, 360);
                    if (Math.abs(turn) > ROTATION) {
                        run(turn > 0 ? TWO_FINGERS_ROTATE_CW : TWO_FINGERS_ROTATE_CCW);
                    } else if (Math.abs(dy) > TWO_FINGER_DISTANCE && Math.abs(scale - 1f) < PINCH / 2) {
                        run(dy < 0 ? TWO_FINGERS_UP : TWO_FINGERS_DOWN);
                    }
                }
                break;
            default:
                break;
        }
        // This comes after the switch, so ACTION_DOWN has already reset the state before the
        // detectors can set handled.
        scaleDetector.onTouchEvent(ev);
        detector.onTouchEvent(ev);
        return handled;
    }

    private static double angle(MotionEvent ev) {
        // The direction from pointer 0 to pointer 1, from -180° to 180°.
        return Math.toDegrees(Math.atan2(ev.getY(1) - ev.getY(0), ev.getX(1) - ev.getX(0)));
    }

    /** One action per touch sequence. */
    private void run(int gesture) {
        // Any later gesture in the same touch sequence is ignored.
        if (!handled) {
            handled = true;
            LauncherUtils.Companion.startGestureAction(gesture, launcher);
        }
    }
}
