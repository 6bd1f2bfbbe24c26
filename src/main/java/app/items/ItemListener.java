package app.items;

/** Told which item of a list the user picked, with its position. */
public interface ItemListener<T> {

    void onItemSelected(int position, T item);
}
