/*
 * Copies an int array, in order, into a new ArrayList of boxed Integers.
 */
package app.collections;

import java.util.ArrayList;

/** List helpers. */
public final class Lists {
    private Lists() {
    }

    /** The values in order, boxed. */
    public static ArrayList<Integer> asList(int[] values) {
        // Presized, so adding never regrows it.
        ArrayList<Integer> list = new ArrayList<>(values.length);
        for (int value : values) {
            list.add(value);
        }
        return list;
    }
}
