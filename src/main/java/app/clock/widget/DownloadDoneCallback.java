/*
 * Download listener for a theme item: progress and errors are ignored, and on success the
 * follow-up work runs as a DownloadDoneRunnable on the UI thread of the dialog's activity, given
 * this callback and the stored view, URL, adapter and position.
 */
package app.clock.widget;

import android.app.Activity;
import android.view.View;

import com.lib.request.Request;

public final class DownloadDoneCallback implements Request.DownloadCallback {

    public final WidgetRequestDialog owner;

    public final View view;

    public final String url;

    public final ThemeItemAdapter adapter;

    public final int position;

    public DownloadDoneCallback(WidgetRequestDialog widgetRequestDialog, View view, String str, ThemeItemAdapter themeItemAdapter, int i) {
        this.owner = widgetRequestDialog;
        this.view = view;
        this.url = str;
        this.adapter = themeItemAdapter;
        this.position = i;
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onProgress(long j, long j2) {
    }

    @Override
    public final void onSuc() {
        // When the dialog has no activity, the success is dropped and nothing runs.
        Activity activity = this.owner.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new DownloadDoneRunnable(this.owner, this, this.view, this.url, this.adapter, this.position));
        }
    }
}
