package app.output;

/** Where a loaded image goes. */
public interface ImageOutput {
}
