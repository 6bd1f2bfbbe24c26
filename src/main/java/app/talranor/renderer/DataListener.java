package app.talranor.renderer;

/** Receives the value picked in an option list; true when it was applied. */
public interface DataListener {
    boolean onOptionSelected(String value);
}
