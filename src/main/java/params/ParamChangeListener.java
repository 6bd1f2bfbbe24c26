package params;

/** Hears a slider of an effect sheet: the parameter's name and its new slider value. */
public interface ParamChangeListener extends editor.ImageSource {
    void applyEffectParam(String name, float value);

    /** A studio slider (SeekbarContainerView) hands its progress on as the value. */
    @Override
    default void onValueChanged(String type, int progress) {
        applyEffectParam(type, progress);
    }
}
