package option;

/** The state of one customization (shape, mask, icon back, …) an option is checked against. */
public interface OptionState {
}
