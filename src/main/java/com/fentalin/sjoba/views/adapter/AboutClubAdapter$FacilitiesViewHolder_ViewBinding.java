/*
 * ButterKnife binder for AboutClubAdapter.FacilitiesViewHolder. The constructor finds the image
 * and heading views inside the item view and assigns them to the holder's fields, and unbind sets
 * both fields back to null. The target reference is cleared first, so calling unbind a second time
 * throws instead of repeating the work.
 */
package com.fentalin.sjoba.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentalin.sjoba.R;

public class AboutClubAdapter$FacilitiesViewHolder_ViewBinding implements Unbinder {
  private AboutClubAdapter.FacilitiesViewHolder target;

  @UiThread
  public AboutClubAdapter$FacilitiesViewHolder_ViewBinding(
      AboutClubAdapter.FacilitiesViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.image is missing or is not an ImageView, and the error
    // message names the field, so the layout and the field type must match.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);

    target.facilityName = Utils.findRequiredViewAsType(source, R.id.about_club_heading, "field 'facilityName'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutClubAdapter.FacilitiesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.facilityName = null;
  }
}
