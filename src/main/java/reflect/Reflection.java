package reflect;

import java.lang.reflect.Method;

/** Throwable.addSuppressed looked up by reflection; null where the platform lacks it. */
public final class Reflection {
    public static final Method addSuppressed = find();

    private static Method find() {
        for (Method method : Throwable.class.getMethods()) {
            if (method.getName().equals("addSuppressed")) {
                return method;
            }
        }
        return null;
    }
}
