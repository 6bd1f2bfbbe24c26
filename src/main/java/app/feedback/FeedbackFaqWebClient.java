/*
 * Ties the FAQ WebView's page loads to a spinner dialog stored on the activity. A load started in
 * default cache mode shows the dialog, and finishing or failing dismisses it. On an error in
 * default mode, the client switches the WebView to cache-first loading and reloads the failed URL,
 * so a cached copy can be shown. The dialog is created on first need and reused.
 */
package app.feedback;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.feedback_client.FeedbackFAQActivity;

public final class FeedbackFaqWebClient
        extends WebViewClient {
    public final FeedbackFAQActivity activity;

    public FeedbackFaqWebClient(FeedbackFAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView paramWebView, String paramString) {
        FeedbackFAQActivity localFAQActivityEx = this.activity;
        Dialog localDialog = localFAQActivityEx.loadingDialog;
        if ((localDialog != null) && (localDialog.isShowing())) {
            localFAQActivityEx.loadingDialog.dismiss();
        }
    }

    @Override
    public void onPageStarted(WebView paramWebView,
                              String paramString, Bitmap paramBitmap) {
        // -1 is WebSettings.LOAD_DEFAULT; loads in any other mode, such as the cache-first retry,
        // show no dialog.
        if (paramWebView.getSettings().getCacheMode() == -1) {
            FeedbackFAQActivity localFAQActivityEx = this.activity;
            // Built once and kept on the activity, so later page starts reuse the same dialog.
            if (localFAQActivityEx.loadingDialog == null) {
                localFAQActivityEx.loadingDialog = new ProgressDialog(localFAQActivityEx);
                this.activity.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                this.activity.loadingDialog.setMessage("loading" + '…');
                this.activity.loadingDialog.setCancelable(true);
            }
            this.activity.loadingDialog.show();
        }
    }

    // On a network error, reload the page from the cache
    @Override
    public void onReceivedError(WebView paramWebView, int paramInt,
                                String paramString1, String paramString2) {
        // The mode check limits retries to one: after the switch the mode is no longer -1, so a
        // second error is not retried.
        if (paramWebView.getSettings().getCacheMode() == -1) {
            WebSettings localWebSettings = paramWebView.getSettings();
            localWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            // In this callback overload the last string is the failing URL.
            paramWebView.loadUrl(paramString2);
        }
        FeedbackFAQActivity localFAQActivityEx = this.activity;
        Dialog localDialog = localFAQActivityEx.loadingDialog;
        // Always dismissed on error, because the retry starts in cache mode and never shows the
        // dialog again.
        if ((localDialog != null) && (localDialog.isShowing())) {
            localFAQActivityEx.loadingDialog.dismiss();
        }
    }

}
