package customization;

/** Result of applying an option (icon pack, colour, shape, …). */
public interface ApplyCallback {

    void onSuccess();

    /** The error may be null when none was given. */
    void onError(Throwable error);
}
