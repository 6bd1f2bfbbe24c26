package triangulation;

import app.animation.ActionHandler;

/** A triangle of the triangulation; edges are ActionHandler pairs (first, second) of its vertices. */
public class Triangle {
    public final Vector2 a;
    public final Vector2 b;
    public final Vector2 c;

    public Triangle(Vector2 a, Vector2 b, Vector2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    private boolean hasVertex(Object vertex) {
        return a == vertex || b == vertex || c == vertex;
    }

    /** True when both ends of the edge are vertices of this triangle. */
    public boolean containsEdge(ActionHandler edge) {
        return hasVertex(edge.first) && hasVertex(edge.second);
    }

    /** The vertex that is not an end of the edge, or null when the edge is not this triangle's. */
    public Vector2 oppositeVertex(ActionHandler edge) {
        if (a != edge.first && a != edge.second) {
            return a;
        }
        if (b != edge.first && b != edge.second) {
            return b;
        }
        if (c != edge.first && c != edge.second) {
            return c;
        }
        return null;
    }
}
