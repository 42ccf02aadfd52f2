/*
 * ButterKnife binder for CareerAdapter.NewsEventsViewHolder. It assigns the image, name text and
 * linear layout views found in the item view to the holder's fields, and unbind sets the same
 * three fields to null. Because target is cleared first, a second unbind throws
 * IllegalStateException.
 */
package com.fentalin.sjoba.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentalin.sjoba.R;

public class CareerAdapter$NewsEventsViewHolder_ViewBinding implements Unbinder {
  private CareerAdapter.NewsEventsViewHolder target;

  @UiThread
  public CareerAdapter$NewsEventsViewHolder_ViewBinding(CareerAdapter.NewsEventsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, and the
    // message names the field.
    target.imageChamp = Utils.findRequiredViewAsType(source, R.id.image_champ, "field 'imageChamp'", ImageView.class);

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CareerAdapter.NewsEventsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageChamp = null;
    target.name = null;
    target.linearLayout = null;
  }
}
