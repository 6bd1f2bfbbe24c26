package triangulation;

/** The points cannot be triangulated (fewer than three). */
public class TriangulationException extends Exception {
    public TriangulationException(String message) {
        super(message);
    }
}
