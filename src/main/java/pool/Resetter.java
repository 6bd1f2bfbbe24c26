package pool;

/**
 * ObjectPool runs this on every instance it takes back, before keeping it for reuse.
 */
public interface Resetter {
   void reset(Object instance);
}
