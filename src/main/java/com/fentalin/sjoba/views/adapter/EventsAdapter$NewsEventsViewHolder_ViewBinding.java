/*
 * Binds three views of an events list row into the holder's fields, and clears those fields again
 * when unbind is called. The constructor looks each id up in the row view and casts it to the
 * field's type.
 */
package com.fentalin.sjoba.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentalin.sjoba.R;

public class EventsAdapter$NewsEventsViewHolder_ViewBinding implements Unbinder {
  private EventsAdapter.NewsEventsViewHolder target;

  public EventsAdapter$NewsEventsViewHolder_ViewBinding(EventsAdapter.NewsEventsViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted text
    // names the field in that error.
    target.imageChamp = Utils.findRequiredViewAsType(source, R.id.image_champ, "field 'imageChamp'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EventsAdapter.NewsEventsViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageChamp = null;
    target.name = null;
    target.linearLayout = null;
  }
}
