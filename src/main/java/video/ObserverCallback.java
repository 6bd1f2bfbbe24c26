package video;

/** A role of app.gif.ImageHelper; nothing in the tree calls a member on it. */
public interface ObserverCallback {
}
