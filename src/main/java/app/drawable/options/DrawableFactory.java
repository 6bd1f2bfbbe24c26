package app.drawable.options;

/** The kind of drawable a frame is wrapped as. */
public interface DrawableFactory {
}
