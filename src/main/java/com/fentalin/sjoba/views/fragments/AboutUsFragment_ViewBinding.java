/*
 * Fills AboutUsFragment's four @BindView fields from the inflated layout and clears them again.
 * The constructor looks up each id and casts it to the field's type, and unbind() nulls the fields
 * and forgets the target.
 */
package com.fentalin.sjoba.views.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentalin.sjoba.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  @UiThread
  public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another view type, so the layout
    // must provide all four.
    target.historyDescription = Utils.findRequiredViewAsType(source, R.id.historyDescription, "field 'historyDescription'", WebView.class);
    target.llaboutonly = Utils.findRequiredViewAsType(source, R.id.llaboutonly, "field 'llaboutonly'", LinearLayout.class);
    target.headerCoverImage = Utils.findRequiredViewAsType(source, R.id.header_cover_image, "field 'headerCoverImage'", TextView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsFragment target = this.target;
    // A second unbind() fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyDescription = null;
    target.llaboutonly = null;
    target.headerCoverImage = null;
    target.noDataText = null;
  }
}
