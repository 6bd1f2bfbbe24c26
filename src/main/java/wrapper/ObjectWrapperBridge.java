/*
 * Subclass of ObjectWrapper that passes the given object straight to its constructor.
 */
package wrapper;

import objectwrapper.ObjectWrapper;

public final class ObjectWrapperBridge extends ObjectWrapper {
    public ObjectWrapperBridge(Object obj) {
        super(obj);
    }
}
