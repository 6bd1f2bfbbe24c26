package app.check;

/** The check callback a CheckCallbackProvider hands out for a type of check. */
public interface CheckCallback {
}
