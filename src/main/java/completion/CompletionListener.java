package completion;

/** Told when setting a wallpaper finished: true when it was set. */
public interface CompletionListener {
    void onSetFinished(boolean success);
}
