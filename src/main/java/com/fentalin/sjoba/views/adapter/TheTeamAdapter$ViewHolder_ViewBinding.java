/*
 * Fills, and later clears, the six annotated view fields of TheTeamAdapter's ViewHolder from one
 * row view. Each lookup checks both the id and the expected type, including the loading indicator
 * and the CardView, and fails with the field's name if either does not match. unbind nulls the
 * same six fields and may be called only once.
 */
package com.fentalin.sjoba.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentalin.sjoba.R;
import com.wang.avi.AVLoadingIndicatorView;

public class TheTeamAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TheTeamAdapter.ViewHolder target;

  public TheTeamAdapter$ViewHolder_ViewBinding(TheTeamAdapter.ViewHolder target, View source) {
    this.target = target;

    // The view under imageLoader must be an AVLoadingIndicatorView, or the type check throws.
    target.imageLoader = Utils.findRequiredViewAsType(source, R.id.imageLoader, "field 'imageLoader'", AVLoadingIndicatorView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textPost = Utils.findRequiredViewAsType(source, R.id.text_Post, "field 'textPost'", TextView.class);
    // main_linear is read as a RelativeLayout, so its view type in the layout must match that
    // class, not its name.
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_linear, "field 'mainLinear'", RelativeLayout.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
  }

  @Override
  public void unbind() {
    TheTeamAdapter.ViewHolder target = this.target;
    // A repeated unbind throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLoader = null;
    target.image = null;
    target.textName = null;
    target.textPost = null;
    target.mainLinear = null;
    target.cardview = null;
  }
}
