package popup;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The quick actions of a long-pressed row: a small list (icon and label per action) shown over the
 * row's on-screen bounds; a tap hands the action's id to the listener and closes the popup.
 */
public final class QuickActionPopup {

    /** Hears which action of the popup was tapped. */
    public interface ActionListener {
        void onActionClick(int actionId);
    }

    private final Activity activity;
    private final Rect anchorRect;
    private final View anchor;
    private final ActionListener listener;
    private final LinearLayout actions;
    public final PopupWindow window;

    public QuickActionPopup(Activity activity, Rect anchorRect, View anchor, ActionListener listener) {
        this.activity = activity;
        this.anchorRect = new Rect(anchorRect);
        this.anchor = anchor;
        this.listener = listener;
        actions = new LinearLayout(activity);
        actions.setOrientation(LinearLayout.VERTICAL);
        actions.setBackgroundColor(0xFFFFFFFF);
        window = new PopupWindow(actions, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
    }

    public void addAction(int id, int iconRes, int labelRes) {
        TextView action = new TextView(activity);
        action.setText(labelRes);
        action.setTextColor(0xFF212121);
        action.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        action.setPadding(pad, pad, pad, pad);
        action.setCompoundDrawablePadding(pad);
        action.setOnClickListener(v -> {
            window.dismiss();
            listener.onActionClick(id);
        });
        actions.addView(action);
    }

    public void show() {
        window.showAtLocation(anchor, Gravity.TOP | Gravity.START, anchorRect.left, anchorRect.bottom);
    }
}
