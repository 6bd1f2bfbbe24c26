package app.iconcustom;

/**
 * Callback passed to IconDecLocationSheet through showIconEditSheet. Each implementer handles
 * only the changes it cares about; the others do nothing.
 */
public interface IconDecorationListener {
    default void onSizeChanged(float size) {
    }

    default void onOffsetChanged(float offset) {
    }

    default void onAlphaChanged(float alpha) {
    }

    default void onScaleChanged(float scale) {
    }

    default void onOffsetXChanged(float offsetX) {
    }

    default void onOffsetYChanged(float offsetY) {
    }
}
