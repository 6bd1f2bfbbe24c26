package app.selection;

import android.graphics.Point;
import android.graphics.RectF;

/** Gives the scale that maps a selected rectangle onto a size. */
public interface SelectionListener {
    float computeRatio(Point dimension, RectF rect);
}
