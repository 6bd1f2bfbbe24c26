/*
 * Immutable pair of a display label and its index.
 */
package app.customize;

public final class PackEntry {
    public final String label;
    public final int index;

    public PackEntry(String label, int index) {
        this.label = label;
        this.index = index;
    }
}
