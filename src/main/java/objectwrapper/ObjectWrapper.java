package objectwrapper;

/**
 * Holds one object so it can be handed across as an opaque wrapper.
 */
public class ObjectWrapper {
    public final Object wrapped;

    public ObjectWrapper(Object obj) {
        this.wrapped = obj;
    }
}
