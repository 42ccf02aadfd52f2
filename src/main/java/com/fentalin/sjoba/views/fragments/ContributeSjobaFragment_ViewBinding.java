/*
 * Assigns ContributeSjobaFragment's WebView and its container from the inflated layout, and nulls
 * them again on unbind.
 */
package com.fentalin.sjoba.views.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentalin.sjoba.R;

public class ContributeSjobaFragment_ViewBinding implements Unbinder {
  private ContributeSjobaFragment target;

  public ContributeSjobaFragment_ViewBinding(ContributeSjobaFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or its view is not of the named type.
    target.historyDescription = Utils.findRequiredViewAsType(source, R.id.historyDescription, "field 'historyDescription'", WebView.class);
    target.llaboutonly = Utils.findRequiredViewAsType(source, R.id.llaboutonly, "field 'llaboutonly'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field target is cleared before the views are, so a second unbind fails at the null
    // check.
    ContributeSjobaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyDescription = null;
    target.llaboutonly = null;
  }
}
