package params;

/** Hears a slider of an effect sheet: the parameter's name and its new slider value. */
public interface ParamChangeListener {
    void applyEffectParam(String name, float value);
}
