package com.fentalin.sjoba.views.fragments;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads every clicked link in the same WebView, making it visible first; returning true stops the
 * system from opening the URL elsewhere.
 */
class myWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        view.setVisibility(View.VISIBLE);
        view.loadUrl(url);

        return true;
    }
}
