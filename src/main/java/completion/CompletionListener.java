package completion;

/** Told when setting a wallpaper finished: true when it was set (the crop screen's com.bumptech.glide.b). */
public interface CompletionListener extends com.bumptech.glide.b {
}
