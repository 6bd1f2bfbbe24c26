package com.liveeffectlib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The play bar of the picture-motion editor: state 1 while playing, progress of maxProgress;
 * duration is the play time of one cycle in ms and currentTime where the play is in it.
 */
public class PlayView extends View {
    public int state;
    public int progress;
    public int maxProgress = 100;
    public int duration;
    public int currentTime;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlayView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    public PlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float done = maxProgress > 0 ? getWidth() * progress / (float) maxProgress : 0f;
        canvas.drawRect(0f, 0f, done, getHeight(), paint);
    }
}
