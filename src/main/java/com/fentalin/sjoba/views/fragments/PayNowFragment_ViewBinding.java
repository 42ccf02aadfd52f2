/*
 * Binds a PayNowFragment to its inflated layout. The constructor looks up the WebView, loader and
 * offline layouts, image, text and retry button by id in the source view, assigns them to the
 * fragment, and sends retry clicks to onViewClicked. unbind clears the fields and the listener. It
 * may run once per binding, after construction.
 */
package com.fentalin.sjoba.views.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentalin.sjoba.R;

public class PayNowFragment_ViewBinding implements Unbinder {
  /**
   * Reset to null by unbind; a null value means the binding is already cleared.
   */
  private PayNowFragment target;

  /**
   * Keeps the retry view reachable so unbind can detach its listener after nulling the fragment's
   * fields.
   */
  private View retryBtnView;

  public PayNowFragment_ViewBinding(final PayNowFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.noInternetImage = Utils.findRequiredViewAsType(source, R.id.noInternetImage, "field 'noInternetImage'", ImageView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
    // Looked up untyped because the same view is both cast into retryBtn and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.retryBtn, "field 'retryBtn' and method 'onViewClicked'");
    target.retryBtn = Utils.castView(view, R.id.retryBtn, "field 'retryBtn'", Button.class);
    retryBtnView = view;
    // Debouncing stops a second click from starting another fragment replacement before the first
    // click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.noIntenetConnectedLayout = Utils.findRequiredViewAsType(source, R.id.noIntenetConnectedLayout, "field 'noIntenetConnectedLayout'", LinearLayout.class);
    target.loaderWebView = Utils.findRequiredViewAsType(source, R.id.loaderWebView, "field 'loaderWebView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayNowFragment target = this.target;
    // Guards against a repeated unbind, which would otherwise clear fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.noInternetImage = null;
    target.noDataText = null;
    target.retryBtn = null;
    target.noIntenetConnectedLayout = null;
    target.loaderWebView = null;

    // Removing the listener stops a surviving button from calling into a fragment that has been
    // unbound.
    retryBtnView.setOnClickListener(null);
    retryBtnView = null;
  }
}
