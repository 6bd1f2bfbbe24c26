package strokeprefs;

/**
 * Two untyped slots handed around together. What each slot holds is up to the code that fills
 * it, for example a context and the grid-control URI provider, or a worker and the fragment that
 * waits for it.
 */
public final class PrefsHolder {
    public Object first;
    public Object second;
}
