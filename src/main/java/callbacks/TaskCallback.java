package callbacks;

/** A piece of work handed to a runnable to be run later. */
public interface TaskCallback {
    void invoke();
}
