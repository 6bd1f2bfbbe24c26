/*
 * Paints up to four drawables, each stretched to the view and rotated about its centre by an angle
 * from the current time. Setters only swap a drawable and invalidate. onDraw reads the time on
 * every pass and schedules the next pass itself.
 */
package com.p.launcher.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

/**
 * The analog clock of the compose clock widget, built from layer images the size of the view:
 * the dial, and the hour, minute and second hands turned about the centre to the current time.
 */
public class LayerAnalogClock extends View {
    private Drawable dial;
    private Drawable hourHand;
    private Drawable minuteHand;
    private Drawable secondHand;

    public LayerAnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Drawable getDial() {
        return dial;
    }

    public void setDial(Drawable drawable) {
        dial = drawable;
        invalidate();
    }

    public void setHourHand(Drawable drawable) {
        hourHand = drawable;
        invalidate();
    }

    public void setMinuteHand(Drawable drawable) {
        minuteHand = drawable;
        invalidate();
    }

    public void setSecondHand(Drawable drawable) {
        secondHand = drawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Calendar now = Calendar.getInstance();
        float seconds = now.get(Calendar.SECOND);
        float minutes = now.get(Calendar.MINUTE) + seconds / 60f;
        // Calendar.HOUR runs 0 to 11. At 3:30:30, seconds is 30, minutes 30.5 and hours about
        // 3.508, giving hand angles of about 105.3, 183 and 180 degrees.
        float hours = now.get(Calendar.HOUR) + minutes / 60f;
        drawLayer(canvas, dial, 0f);
        drawLayer(canvas, hourHand, hours * 30f);
        drawLayer(canvas, minuteHand, minutes * 6f);
        drawLayer(canvas, secondHand, seconds * 6f);
        // With no second hand, redrawing once a minute is enough for the other hands.
        if (secondHand != null) {
            postInvalidateDelayed(1000);
        } else {
            postInvalidateDelayed(60000);
        }
    }

    private void drawLayer(Canvas canvas, Drawable layer, float degrees) {
        // A null layer is skipped, so a clock with only a dial still draws.
        if (layer == null) {
            return;
        }
        // Saving and restoring to this count keeps one layer's rotation from carrying into the
        // next.
        int save = canvas.save();
        canvas.rotate(degrees, getWidth() / 2f, getHeight() / 2f);
        layer.setBounds(0, 0, getWidth(), getHeight());
        layer.draw(canvas);
        canvas.restoreToCount(save);
    }
}
