package app.ads;

/** Told when a full-screen ad the user saw is closed. */
public interface AdClosedListener {
    void onAdClosed();
}
