package app.fetch;

/** The state of an image load; its flags tell where the resource came from. */
public interface ImageState {
    int getFlags();
}
