package app.ads;

/** Posted by the manager when it is built: the start-up ad requests, a few seconds later. */
public final class StartupTask implements Runnable {
    @Override
    public void run() {
        AdManager manager = AdManager.instance;
        if (manager != null && AdManager.application != null) {
            manager.requestOnStartup(AdManager.application);
        }
    }
}
