package app.settings;

/** Settings of a timed list item. */
public class ListItemSettings {
}
