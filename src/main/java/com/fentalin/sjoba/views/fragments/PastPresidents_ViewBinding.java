/*
 * Binds a PastPresidents fragment to its inflated layout. The constructor finds the WebView,
 * recycler, layouts, image, texts and retry button by id in the source view, assigns them to the
 * fragment's fields, and sends retry clicks to onViewClicked. unbind nulls the same fields and
 * removes the click listener. It fails if the binding was already cleared.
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

public class PastPresidents_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind reads it to detect a repeated
   * call.
   */
  private PastPresidents target;

  /**
   * A separate reference to the retry view so its listener can be removed after the fragment's
   * field is nulled.
   */
  private View retryBtnView;

  public PastPresidents_ViewBinding(final PastPresidents target, View source) {
    this.target = target;

    View view;
    target.boardManagementDescription = Utils.findRequiredViewAsType(source, R.id.boardManagementDescription, "field 'boardManagementDescription'", WebView.class);
    target.recyclerViewBoardManagement = Utils.findRequiredViewAsType(source, R.id.recyclerViewBoardManagement, "field 'recyclerViewBoardManagement'", RecyclerView.class);
    target.boardandManageDataLayout = Utils.findRequiredViewAsType(source, R.id.boardandManageDataLayout, "field 'boardandManageDataLayout'", LinearLayout.class);
    target.noIntenetConnectedLayout = Utils.findRequiredViewAsType(source, R.id.noIntenetConnectedLayout, "field 'noIntenetConnectedLayout'", LinearLayout.class);
    // The header_cover_image id is bound as a TextView, so the layout must declare a
    // TextView-compatible view under that id or the typed lookup fails.
    target.headerCoverImage = Utils.findRequiredViewAsType(source, R.id.header_cover_image, "field 'headerCoverImage'", TextView.class);
    target.noInternetImage = Utils.findRequiredViewAsType(source, R.id.noInternetImage, "field 'noInternetImage'", ImageView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
    // The retry view is fetched untyped so it can both be cast into the field and receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.retryBtn, "field 'retryBtn' and method 'onViewClicked'");
    target.retryBtn = Utils.castView(view, R.id.retryBtn, "field 'retryBtn'", Button.class);
    retryBtnView = view;
    // The debouncing listener ignores a second click that comes before the first has been handled,
    // so the fragment is not replaced twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PastPresidents target = this.target;
    // Calling unbind twice reaches this throw, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boardManagementDescription = null;
    target.recyclerViewBoardManagement = null;
    target.boardandManageDataLayout = null;
    target.noIntenetConnectedLayout = null;
    target.headerCoverImage = null;
    target.noInternetImage = null;
    target.noDataText = null;
    target.retryBtn = null;

    // Detaching the listener keeps a still-alive button from calling onViewClicked on a fragment
    // whose views are gone.
    retryBtnView.setOnClickListener(null);
    retryBtnView = null;
  }
}
