/*
 * Fills the eight view fields of a NotificationAdapter row holder from the row's layout and clears
 * them again. The constructor looks up each id under source and assigns it to the field.
 * Utils.findRequiredViewAsType throws when a view is missing or has a different type, so the
 * layout must contain all eight. unbind sets every field back to null.
 */
package com.fentalin.sjoba.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentalin.sjoba.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class NotificationAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.NotificationViewHolder target;

  public NotificationAdapter$NotificationViewHolder_ViewBinding(NotificationAdapter.NotificationViewHolder target,
      View source) {
    this.target = target;

    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bgImage, "field 'bgImage'", RoundedImageView.class);
    target.durationTV = Utils.findRequiredViewAsType(source, R.id.durationTV, "field 'durationTV'", TextView.class);
    target.brandImage = Utils.findRequiredViewAsType(source, R.id.brandImage, "field 'brandImage'", ImageView.class);
    target.title1TV = Utils.findRequiredViewAsType(source, R.id.title1TV, "field 'title1TV'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    // seprator is looked up as a plain View, so its type is not checked.
    target.seprator = Utils.findRequiredView(source, R.id.seprator, "field 'seprator'");
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.playIcon, "field 'playIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.NotificationViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind on the same instance throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgImage = null;
    target.durationTV = null;
    target.brandImage = null;
    target.title1TV = null;
    target.bottomLayout = null;
    target.mainLayout = null;
    target.seprator = null;
    target.playIcon = null;
  }
}
