/*
 * Fills the three view fields of an OffersAdapter row holder from the row's layout and clears them
 * in unbind. Each lookup throws if the id is missing or the view has the wrong type.
 */
package com.fentalin.sjoba.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentalin.sjoba.R;

public class OffersAdapter$NewsEventsViewHolder_ViewBinding implements Unbinder {
  private OffersAdapter.NewsEventsViewHolder target;

  public OffersAdapter$NewsEventsViewHolder_ViewBinding(OffersAdapter.NewsEventsViewHolder target, View source) {
    this.target = target;

    target.imageChamp = Utils.findRequiredViewAsType(source, R.id.image_champ, "field 'imageChamp'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OffersAdapter.NewsEventsViewHolder target = this.target;
    // The first unbind clears target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageChamp = null;
    target.name = null;
    target.linearLayout = null;
  }
}
