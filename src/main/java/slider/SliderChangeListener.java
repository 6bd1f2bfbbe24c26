package slider;

/** Receives a slider's value: type names the slider ("angle", "scale", "opacity", ...). */
public interface SliderChangeListener {
    void onValueChanged(String type, float value);
}
