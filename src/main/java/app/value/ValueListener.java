package app.value;

import colorutil.HctColor;

/** Scores a colour. */
public interface ValueListener {
    double computeWeight(HctColor color);
}
