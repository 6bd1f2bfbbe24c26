package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.welrovan.plauncher.R;

/**
 * The download screen's button: "Download" (status 0), the progress while downloading (1), then
 * "Apply" (2). Its clicks are handled by the screen's click handler.
 */
public class DownLoadButton extends AppCompatButton {

    public static final int STATUS_DOWNLOAD = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_APPLY = 2;

    public ThemeDownloadActivity downloadActivity;
    public int status;

    public DownLoadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStatus(STATUS_DOWNLOAD);
    }

    public void setStatus(int status) {
        this.status = status;
        if (status == STATUS_APPLY) {
            setText(R.string.store_apply);
        } else if (status == STATUS_DOWNLOAD) {
            setText(R.string.store_download);
        }
    }

    /** Shows the progress in percent while downloading. */
    public void setProgress(int done, int total) {
        status = STATUS_DOWNLOADING;
        setText(total > 0 ? (done * 100L / total) + "%" : getContext().getString(R.string.store_downloading));
    }
}
