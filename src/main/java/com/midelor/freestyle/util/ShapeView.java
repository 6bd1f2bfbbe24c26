/*
 * Draws app icons from the AppInfo entries in appInfos, left to right in equal square cells, at
 * most sShapeCount of them. Whoever changes the list calls refresh, which only asks for a redraw.
 */
package com.midelor.freestyle.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import app.launcher.info.AppInfo;

/**
 * The app icons of a free-style widget, up to sShapeCount of them in a row (SwitchingTargetObserver
 * kind 3 hands in the apps).
 */
public class ShapeView extends View {

    /**
     * Static, so it is shared by every ShapeView. It sets the cell width even when fewer apps are
     * shown.
     */
    public static int sShapeCount = 4;

    public ArrayList appInfos = new ArrayList();

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = Math.min(sShapeCount, appInfos.size());
        if (count == 0) {
            return;
        }
        // The cell side is the width split into sShapeCount cells, capped by the height. For
        // example, 400 by 80 px with 4 cells gives min(100, 80) = 80, so the icons are 80 px
        // squares packed from the left.
        int size = Math.min(getWidth() / sShapeCount, getHeight());
        for (int i = 0; i < count; i++) {
            Bitmap icon = ((AppInfo) appInfos.get(i)).icon;
            // An app without a bitmap leaves its cell empty, and the later icons keep their
            // places.
            if (icon != null) {
                canvas.drawBitmap(icon, null, new Rect(i * size, 0, (i + 1) * size, size), null);
            }
        }
    }
}
