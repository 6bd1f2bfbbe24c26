package app.request;

/** Says whether a result with the given flags is held behind a placeholder first. */
public interface ImageOptionsProvider {
    boolean isSupported(int flags);
}
