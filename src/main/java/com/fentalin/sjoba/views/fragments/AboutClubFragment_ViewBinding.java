/*
 * Connects AboutClubFragment's retry button to onViewClicked: the constructor finds the view and
 * sets a debouncing click listener, and unbind() detaches that listener and drops both references.
 */
package com.fentalin.sjoba.views.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentalin.sjoba.R;

public class AboutClubFragment_ViewBinding implements Unbinder {
  private AboutClubFragment target;

  private View view7f0a02ff;

  @UiThread
  public AboutClubFragment_ViewBinding(final AboutClubFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no retryBtn; the text names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.retryBtn, "method 'onViewClicked'");
    view7f0a02ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a02ff.setOnClickListener(null);
    view7f0a02ff = null;
  }
}
