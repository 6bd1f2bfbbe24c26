package app.model;

/** Two ints posted together, e.g. the bytes done and the total of a download. */
public final class PairValue {
    public final int first;
    public final int second;

    public PairValue(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
