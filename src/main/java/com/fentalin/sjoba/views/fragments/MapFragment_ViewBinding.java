/*
 * Generated ButterKnife-style binding that connects the retryBtn view to MapFragment.onViewClicked
 * through a debouncing click listener. unbind removes the listener and drops both references.
 */
package com.fentalin.sjoba.views.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentalin.sjoba.R;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  /**
   * Holds the bound retryBtn view so that unbind can remove its listener.
   */
  private View view7f0a02ff;

  @UiThread
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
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
    // A second unbind fails here, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a02ff.setOnClickListener(null);
    view7f0a02ff = null;


  }
}
