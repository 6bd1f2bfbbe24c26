package swatch;

/** Told the colours of a swatch row changed. */
public interface ColorsListener {
    void notifyChanged(int[] colors);
}
