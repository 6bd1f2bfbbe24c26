package entries;

/** An entry of an ordered list; order places it. */
public class Entry {
    public final int order;

    public Entry(int order) {
        this.order = order;
    }
}
