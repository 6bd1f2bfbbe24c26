package app.request;

/** The options an image request was made with, handed back to its loader. */
public class ImageOptions {
}
