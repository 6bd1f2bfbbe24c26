package app.gif;

import android.content.Context;

/** The theme list a loaded picture goes to; host gives the resources to wrap a Bitmap with. */
public class ThemeListAdapter {
    public Context host;
}
