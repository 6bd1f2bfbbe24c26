/*
 * Per-row cache of the message and time views, the bubble layout, and the message type the row was
 * inflated for.
 */
package app.feedback;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class MessageViewHolder {

    public int viewType;
    public TextView messageView;
    public TextView timeView;
    public LinearLayout bubbleLayout;

}
