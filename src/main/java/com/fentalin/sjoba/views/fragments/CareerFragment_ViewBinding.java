/*
 * Connects CareerFragment's annotated fields to their views in the inflated layout and routes
 * retry-button clicks to onViewClicked. The constructor fills every field and throws if an id is
 * missing or its view has the wrong type. unbind reverses all of this and may run once only.
 */
package com.fentalin.sjoba.views.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentalin.sjoba.R;

public class CareerFragment_ViewBinding implements Unbinder {
  private CareerFragment target;

  /**
   * Holds the retry button so that unbind can remove its click listener.
   */
  private View view7f0a02ff;

  public CareerFragment_ViewBinding(final CareerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.retryBtn, "field 'retryBtn' and method 'onViewClicked'");
    target.retryBtn = Utils.castView(view, R.id.retryBtn, "field 'retryBtn'", Button.class);
    view7f0a02ff = view;
    // DebouncingOnClickListener drops repeat clicks until it re-enables itself on the main thread,
    // so a fast double tap gives a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.recyclerViewNoticeBoard = Utils.findRequiredViewAsType(source, R.id.recyclerViewNoticeBoard, "field 'recyclerViewNoticeBoard'", RecyclerView.class);
    target.noticeBoardDataLayout = Utils.findRequiredViewAsType(source, R.id.noticeBoardDataLayout, "field 'noticeBoardDataLayout'", LinearLayout.class);
    target.noIntenetConnectedLayout = Utils.findRequiredViewAsType(source, R.id.noIntenetConnectedLayout, "field 'noIntenetConnectedLayout'", LinearLayout.class);
    target.noInternetImage = Utils.findRequiredViewAsType(source, R.id.noInternetImage, "field 'noInternetImage'", ImageView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
  }

  @Override
  public void unbind() {
    CareerFragment target = this.target;
    // Because target is cleared first, a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retryBtn = null;
    target.recyclerViewNoticeBoard = null;
    target.noticeBoardDataLayout = null;
    target.noIntenetConnectedLayout = null;
    target.noInternetImage = null;
    target.noDataText = null;

    view7f0a02ff.setOnClickListener(null);
    view7f0a02ff = null;
  }
}
