package app.check;

/** Hands out the check callback for a type of check. */
public interface CheckCallbackProvider {

    CheckCallback getCheckCallback(int type, boolean flag);
}
