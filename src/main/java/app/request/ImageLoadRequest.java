package app.request;

import app.fetch.ImageState;
import app.output.ImageOutput;
import app.task.ImageTask;

/**
 * An image request: current is the task it waits for (an answer of any other task is dropped),
 * loader is told of the result, data holds a result kept behind a placeholder.
 */
public class ImageLoadRequest {
    public ImageTask current;
    public ImageOptions options;
    public Loader loader;
    public Config config;
    public Object data;

    /** Receives the request's outcome. */
    public interface Loader {
        void onError(ImageOptions options, Exception error, ImageState state, int flags);

        void showPlaceholder();

        void onLoaded(ImageOutput output, Object resource, ImageState state, int flags, ImageOptions options);
    }

    /** The request's settings. */
    public static class Config {
        public ImageOptionsProvider provider;
    }
}
