/*
 * Supplies a new instance when the pool has none to reuse.
 */
package pool;

public interface Factory {
   Object create();
}
