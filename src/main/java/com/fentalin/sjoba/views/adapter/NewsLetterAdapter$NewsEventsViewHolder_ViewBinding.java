/*
 * Binds NewsLetterAdapter.NewsEventsViewHolder to its item layout. The constructor finds the
 * image_champ, name and linear_layout views in the source view, checks each against the expected
 * class, and stores them in the holder.
 */
package com.fentalin.sjoba.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentalin.sjoba.R;

public class NewsLetterAdapter$NewsEventsViewHolder_ViewBinding implements Unbinder {
  private NewsLetterAdapter.NewsEventsViewHolder target;

  public NewsLetterAdapter$NewsEventsViewHolder_ViewBinding(NewsLetterAdapter.NewsEventsViewHolder target,
      View source) {
    this.target = target;

    target.imageChamp = Utils.findRequiredViewAsType(source, R.id.image_champ, "field 'imageChamp'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // unbind nulls target before clearing the views, so a second call sees null and throws instead
    // of clearing again.
    NewsLetterAdapter.NewsEventsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageChamp = null;
    target.name = null;
    target.linearLayout = null;
  }
}
