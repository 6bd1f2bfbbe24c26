package app.colorinfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

/** The "applying theme" dialog of the theme download screen, shown with its own layout. */
public final class ThemeDownloadDialog extends ProgressDialog {

    public final int layoutId;

    public ThemeDownloadDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
    }
}
