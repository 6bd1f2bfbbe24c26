package app.task;

import app.fetch.ImageState;
import app.output.ImageOutput;

/** One running image load: its state and where the result goes. */
public class ImageTask {
    public ImageState state;
    public ImageOutput output;
}
