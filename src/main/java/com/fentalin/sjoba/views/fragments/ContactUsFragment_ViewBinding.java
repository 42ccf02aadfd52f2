/*
 * Connects ContactUsFragment's retry button to its onViewClicked handler, and undoes that link on
 * unbind.
 */
package com.fentalin.sjoba.views.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentalin.sjoba.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  private View view7f0a02ff;

  public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no retryBtn; the message names the method that needs it.
    view = Utils.findRequiredView(source, R.id.retryBtn, "method 'onViewClicked'");
    view7f0a02ff = view;
    // The debouncing listener drops further clicks until the main thread resets it, so a quick
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a02ff.setOnClickListener(null);
    view7f0a02ff = null;
  }
}
