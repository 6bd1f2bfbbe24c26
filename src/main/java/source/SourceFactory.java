package source;

/** Opens a Source of the given kind. */
public interface SourceFactory {
    Source createSource(int kind, boolean flag);
}
