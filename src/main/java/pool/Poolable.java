/*
 * Exposes a state object whose pooled flag the pool sets and clears.
 */
package pool;

public interface Poolable {
   ThemeListAdapter getPoolState();
}
