package app.binding;

/** The ads' debug switch (app.ads.TaskRunnable reads it): off, so an ad slot reloads the usual way. */
public final class DebugFlags {
    public static boolean enabled;

    private DebugFlags() {
    }
}
