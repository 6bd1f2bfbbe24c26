package app.items;

/** One entry of an ItemList: its item's info and its position counted from either end. */
public class ItemEntry {
    public Info info;
    public int index;
    public int reversedIndex;

    /** The entry's item. */
    public static class Info {
        public boolean hidden;
        public String name;
    }
}
