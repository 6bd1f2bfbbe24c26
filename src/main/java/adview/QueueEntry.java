package adview;

/** An entry of ThemeProviderHelper's FIFO queue (enqueue/poll/take): entries link through next, oldest first. */
public class QueueEntry {
    public QueueEntry next;
}
