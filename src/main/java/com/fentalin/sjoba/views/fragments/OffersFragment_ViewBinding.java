/*
 * Connects an OffersFragment to its inflated layout: the constructor looks up each view by id in
 * the given source view and stores it in the fragment's fields. It also makes a click on the retry
 * button call the fragment's onViewClicked. unbind reverses this by clearing those fields and the
 * click listener. It may run only once per binding, and only after the constructor.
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

public class OffersFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the binding as cleared.
   */
  private OffersFragment target;

  /**
   * Kept apart from target.retryBtn so unbind can still remove the listener after nulling the
   * fragment's fields.
   */
  private View retryBtnView;

  public OffersFragment_ViewBinding(final OffersFragment target, View source) {
    this.target = target;

    View view;
    // The retry view is fetched untyped first because the same view serves both the field cast and
    // the click wiring.
    view = Utils.findRequiredView(source, R.id.retryBtn, "field 'retryBtn' and method 'onViewClicked'");
    target.retryBtn = Utils.castView(view, R.id.retryBtn, "field 'retryBtn'", Button.class);
    retryBtnView = view;
    // The debouncing listener drops a second click that arrives before the first has finished
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    OffersFragment target = this.target;
    // A second unbind call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retryBtn = null;
    target.recyclerViewNoticeBoard = null;
    target.noticeBoardDataLayout = null;
    target.noIntenetConnectedLayout = null;
    target.noInternetImage = null;
    target.noDataText = null;

    // Removing the listener stops the view, if still alive, from calling into a fragment whose
    // bindings are gone.
    retryBtnView.setOnClickListener(null);
    retryBtnView = null;
  }
}
