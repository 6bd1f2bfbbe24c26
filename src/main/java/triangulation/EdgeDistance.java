package triangulation;

import app.animation.ActionHandler;

/** An edge and a point's distance to it; sorts nearest first. */
public class EdgeDistance implements Comparable<EdgeDistance> {
    public final ActionHandler edge;
    public final double distance;

    public EdgeDistance(ActionHandler edge, double distance) {
        this.edge = edge;
        this.distance = distance;
    }

    @Override
    public int compareTo(EdgeDistance other) {
        return Double.compare(distance, other.distance);
    }
}
