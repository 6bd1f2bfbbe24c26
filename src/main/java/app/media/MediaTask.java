package app.media;

/** Something that plays media; app.ads.TaskRunnable's default kind starts it. */
public interface MediaTask {
    void play();
}
