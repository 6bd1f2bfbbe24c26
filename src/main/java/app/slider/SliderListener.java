package app.slider;

/** Hears a named slider of an edit sheet ("angle", "scale", "width", …) and its new value. */
public interface SliderListener {

    void onValueChanged(String type, float value);
}
