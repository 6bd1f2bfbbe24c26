/*
 * Callback that is handed a PackEntry when an entry is selected.
 */
package app.customize;

public interface EntryCallback {
    void onEntrySelected(PackEntry entry);
}
