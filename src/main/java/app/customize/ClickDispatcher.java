/*
 * Handles a row click according to the kind code. Kind 0 passes the item to a decoration adapter's
 * delete listener, and any other kind hands target, item and the clicked view to ci.b.
 */
package app.customize;

import android.view.View;

import com.ironsource.ci;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public ClickDispatcher(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    public void onClick(View view) {
        // The target and item are cast according to the kind, so a listener built with the wrong
        // kind fails with ClassCastException only when it is clicked.
        switch (kind) {
            case 0:
                ((DecorationItemAdapter) target).deleteListener.invoke((DecorationItem) item);
                return;
            default:
                ci.b((ci) target, (ci.b) item, view);
                return;
        }
    }
}
