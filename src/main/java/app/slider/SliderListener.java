package app.slider;

/** Hears a named slider of an edit sheet ("angle", "scale", "width", …) and its new value. */
public interface SliderListener extends editor.ImageSource {

    void onValueChanged(String type, float value);

    /** A studio slider (SeekbarContainerView) hands its progress on as the value. */
    @Override
    default void onValueChanged(String type, int progress) {
        onValueChanged(type, (float) progress);
    }
}
