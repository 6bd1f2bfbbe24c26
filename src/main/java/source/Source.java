package source;

/** A source opened by a SourceFactory. */
public interface Source {
}
