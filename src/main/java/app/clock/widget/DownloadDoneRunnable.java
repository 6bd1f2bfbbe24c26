package app.clock.widget;

import com.welrovan.cmnwidgetsdk.ComposeWidgetView;

import android.view.View;

import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean;

/**
 * Applies a clock style on the UI thread once its files are there: hides the loading view, gives
 * the style (and its folder) to the widget, tells the other widgets its files are new, and moves the selected mark from the old row to this one.
 */
public final class DownloadDoneRunnable implements Runnable {

    public final WidgetRequestDialog owner;

    public final DownloadDoneCallback callback;

    public final View view;

    public final String url;

    public final ThemeItemAdapter adapter;

    public final int position;

    public DownloadDoneRunnable(WidgetRequestDialog widgetRequestDialog, DownloadDoneCallback downloadDoneCallback, View view, String str, ThemeItemAdapter themeItemAdapter, int i) {
        this.owner = widgetRequestDialog;
        this.callback = downloadDoneCallback;
        this.view = view;
        this.url = str;
        this.adapter = themeItemAdapter;
        this.position = i;
    }

    @Override
    public final void run() {
        this.view.setVisibility(View.GONE);
        ClockFreeStyleBean bean = this.adapter.getItems().get(this.position);
        this.owner.getComposeWidgetView().applyClockStyle(bean, ClockClickBlock.styleDir(this.view.getContext(), bean.getName()));
        ComposeWidgetView.postStyleUpdate(bean);
        this.adapter.notifyItemChanged(this.adapter.getCurrentPosition());
        this.adapter.notifyItemChanged(this.position);
    }
}
