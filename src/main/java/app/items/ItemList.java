package app.items;

import java.util.ArrayList;

/** The entries of a list whose items can be hidden. */
public class ItemList extends ArrayList<ItemEntry> {
}
