package widgetview;

import android.content.Context;
import android.widget.FrameLayout;

import com.welrovan.sidebar.SidebarClickListener;

/** The content view of one free-style widget, bound to its app-widget id. */
public class DropWidgetView extends FrameLayout {

    public final int appWidgetId;

    public DropWidgetView(Context context, int appWidgetId) {
        super(context);
        this.appWidgetId = appWidgetId;
        // a tap opens the style choice (FreeStyleSelectStyleActivity)
        setOnClickListener(new SidebarClickListener(this, 9));
    }
}
