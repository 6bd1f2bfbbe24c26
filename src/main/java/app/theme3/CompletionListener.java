/*
 * Single-method callback that is invoked once some operation has finished.
 */
package app.theme3;

public interface CompletionListener {

	void onComplete();
}
