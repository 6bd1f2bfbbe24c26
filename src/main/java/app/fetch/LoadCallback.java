package app.fetch;

/** Told how an image load ended. */
public interface LoadCallback {
    void onLoadFailed(Exception error);

    void onLoadSucceeded(Object resource);
}
