/*
 * Immutable plane vector of doubles; sub and dot build their results without changing either
 * operand.
 */
package triangulation;

/** A point or direction in the plane. */
public class Vector2 {
    public final double x;
    public final double y;

    public Vector2(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public Vector2 sub(Vector2 other) {
        return new Vector2(x - other.x, y - other.y);
    }

    /**
     * For example, (1,2) dot (3,4) gives 3 + 8 = 11.
     */
    public double dot(Vector2 other) {
        return x * other.x + y * other.y;
    }
}
