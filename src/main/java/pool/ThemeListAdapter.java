package pool;

/**
 * Pool state of a Poolable: set while the instance sits in its pool, cleared when handed out.
 */
public final class ThemeListAdapter {
   public volatile boolean pooled;
}
