package slider;

/** Receives a slider's value: type names the slider ("angle", "scale", "opacity", ...). */
public interface SliderChangeListener extends editor.ImageSource {
    void onValueChanged(String type, float value);

    /** A studio slider (SeekbarContainerView) hands its progress on as the value. */
    @Override
    default void onValueChanged(String type, int progress) {
        onValueChanged(type, (float) progress);
    }
}
