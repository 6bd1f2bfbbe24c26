package app.iconcustom;

/**
 * Callback passed to IconDecLocationSheet through showIconEditSheet.
 */
public interface IconDecorationListener {
    void onSizeChanged(float size);

    void onOffsetChanged(float offset);

    void onAlphaChanged(float alpha);
}
