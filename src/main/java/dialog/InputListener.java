package dialog;

/** Receives the text a dialog's input gave; true when it was taken. */
public interface InputListener {
    boolean onInput(String text);
}
