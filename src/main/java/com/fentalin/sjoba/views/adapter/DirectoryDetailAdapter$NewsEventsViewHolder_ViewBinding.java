/*
 * Binds four views of DirectoryDetailAdapter.NewsEventsViewHolder from a row view through
 * ButterKnife: the image, its container, the name and a linear layout. unbind sets them back to
 * null. findRequiredViewAsType throws if any id is absent or has another view type, so the row
 * layout must contain all four.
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

public class DirectoryDetailAdapter$NewsEventsViewHolder_ViewBinding implements Unbinder {
  private DirectoryDetailAdapter.NewsEventsViewHolder target;

  @UiThread
  public DirectoryDetailAdapter$NewsEventsViewHolder_ViewBinding(
      DirectoryDetailAdapter.NewsEventsViewHolder target, View source) {
    this.target = target;

    target.imageChamp = Utils.findRequiredViewAsType(source, R.id.image_champ, "field 'imageChamp'", ImageView.class);
    target.layImage = Utils.findRequiredViewAsType(source, R.id.layImage, "field 'layImage'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DirectoryDetailAdapter.NewsEventsViewHolder target = this.target;
    // Blocks a second unbind; the target reference is cleared before its fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageChamp = null;
    target.layImage = null;
    target.name = null;
    target.linearLayout = null;
  }
}
