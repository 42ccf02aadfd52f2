/*
 * Connects TheTeamFragment's annotated fields to views in its inflated layout. The constructor
 * looks up each view by id and type, stores it in the fragment and attaches the retry click.
 * unbind clears the fragment reference, nulls each field and detaches the listener. A second call
 * throws IllegalStateException.
 */
package com.fentalin.sjoba.views.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentalin.sjoba.R;

public class TheTeamFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is what makes a repeat call throw.
   */
  private TheTeamFragment target;

  /**
   * Holds the retry button so unbind can remove its click listener.
   */
  private View view7f0a02ff;

  public TheTeamFragment_ViewBinding(final TheTeamFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a message naming the field, which is reported if the view is missing or
    // of another type.
    target.boardManagementDescription = Utils.findRequiredViewAsType(source, R.id.boardManagementDescription, "field 'boardManagementDescription'", WebView.class);
    target.recyclerViewBoardManagement = Utils.findRequiredViewAsType(source, R.id.recyclerViewBoardManagement, "field 'recyclerViewBoardManagement'", RecyclerView.class);
    target.boardandManageDataLayout = Utils.findRequiredViewAsType(source, R.id.boardandManageDataLayout, "field 'boardandManageDataLayout'", LinearLayout.class);
    target.noIntenetConnectedLayout = Utils.findRequiredViewAsType(source, R.id.noIntenetConnectedLayout, "field 'noIntenetConnectedLayout'", LinearLayout.class);
    target.headerCoverImage = Utils.findRequiredViewAsType(source, R.id.header_cover_image, "field 'headerCoverImage'", TextView.class);
    target.noInternetImage = Utils.findRequiredViewAsType(source, R.id.noInternetImage, "field 'noInternetImage'", ImageView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
    // One lookup serves both the retryBtn field and its click handler.
    view = Utils.findRequiredView(source, R.id.retryBtn, "field 'retryBtn' and method 'onViewClicked'");
    target.retryBtn = Utils.castView(view, R.id.retryBtn, "field 'retryBtn'", Button.class);
    view7f0a02ff = view;
    // The debouncing listener ignores rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TheTeamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the check above stops any later
    // call.
    this.target = null;

    target.boardManagementDescription = null;
    target.recyclerViewBoardManagement = null;
    target.boardandManageDataLayout = null;
    target.noIntenetConnectedLayout = null;
    target.headerCoverImage = null;
    target.noInternetImage = null;
    target.noDataText = null;
    target.retryBtn = null;

    // Removes the listener so the button no longer calls into the fragment.
    view7f0a02ff.setOnClickListener(null);
    view7f0a02ff = null;
  }
}
