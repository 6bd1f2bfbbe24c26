package listener;

import android.view.View;

/** Holds the click listener a view hands its taps on to; null until one is set. */
public class ListenerHolder {
    public View.OnClickListener listener;
}
