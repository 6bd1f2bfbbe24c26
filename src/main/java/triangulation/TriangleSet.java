package triangulation;

import app.animation.ActionHandler;

import java.util.ArrayList;
import java.util.Iterator;

/** The triangles of a triangulation in progress. */
public class TriangleSet {
    public final ArrayList<Triangle> triangles = new ArrayList<>();

    /** kind is the merged-class kind of the first commit's callers; 0 is the only one used. */
    public TriangleSet(int kind) {
    }

    public void add(Triangle triangle) {
        triangles.add(triangle);
    }

    /** The other triangle sharing the edge, or null for an edge of the hull. */
    public Triangle findNeighbour(Triangle triangle, ActionHandler edge) {
        for (Triangle other : triangles) {
            if (other != triangle && other.containsEdge(edge)) {
                return other;
            }
        }
        return null;
    }

    /** Drops every triangle that has the vertex. */
    public void removeTrianglesWith(Vector2 vertex) {
        Iterator<Triangle> it = triangles.iterator();
        while (it.hasNext()) {
            Triangle triangle = it.next();
            if (triangle.a == vertex || triangle.b == vertex || triangle.c == vertex) {
                it.remove();
            }
        }
    }
}
