/*
 * Fills, and later clears, the three annotated view fields of ShopMemorabiliaAdapter's
 * NewsEventsViewHolder from one row view. The constructor looks up each id and fails at once if a
 * view is missing or has the wrong type. unbind nulls the same fields and may run only once per
 * instance.
 */
package com.fentalin.sjoba.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentalin.sjoba.R;

public class ShopMemorabiliaAdapter$NewsEventsViewHolder_ViewBinding implements Unbinder {
  private ShopMemorabiliaAdapter.NewsEventsViewHolder target;

  public ShopMemorabiliaAdapter$NewsEventsViewHolder_ViewBinding(
      ShopMemorabiliaAdapter.NewsEventsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view is
    // not of the given class.
    target.imageChamp = Utils.findRequiredViewAsType(source, R.id.image_champ, "field 'imageChamp'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopMemorabiliaAdapter.NewsEventsViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageChamp = null;
    target.name = null;
    target.linearLayout = null;
  }
}
