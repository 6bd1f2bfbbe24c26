/*
 * Shows the FAQ address from resources in a WebView filling the screen; the web client creates
 * loadingDialog, and this activity dismisses it when destroyed.
 */
package com.example.feedback_client;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.feedback.FeedbackFaqWebClient;

import com.welrovan.plauncher.R;

/** The feedback FAQ page; FeedbackFaqWebClient shows loadingDialog while it loads. */
public class FeedbackFAQActivity extends AppCompatActivity {

    public ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // LOAD_DEFAULT reuses cached pages while valid, otherwise fetches them.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebViewClient(new FeedbackFaqWebClient(this));
        webView.loadUrl(getString(R.string.feedback_faq_url));
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a dialog still showing mid-load from leaking its
        // window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
