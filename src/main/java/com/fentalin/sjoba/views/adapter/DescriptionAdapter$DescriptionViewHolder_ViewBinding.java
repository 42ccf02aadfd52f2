/*
 * Fills the two text views of DescriptionAdapter.DescriptionViewHolder from a row view through
 * ButterKnife, and clears them again on unbind. The constructor fails at once through
 * findRequiredViewAsType if either id is missing or is not a TextView.
 */
package com.fentalin.sjoba.views.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentalin.sjoba.R;

public class DescriptionAdapter$DescriptionViewHolder_ViewBinding implements Unbinder {
  private DescriptionAdapter.DescriptionViewHolder target;

  @UiThread
  public DescriptionAdapter$DescriptionViewHolder_ViewBinding(
      DescriptionAdapter.DescriptionViewHolder target, View source) {
    this.target = target;

    target.lTCTV = Utils.findRequiredViewAsType(source, R.id.lTCTV, "field 'lTCTV'", TextView.class);
    target.rTCTV = Utils.findRequiredViewAsType(source, R.id.rTCTV, "field 'rTCTV'", TextView.class);
  }

  @Override
  public void unbind() {
    DescriptionAdapter.DescriptionViewHolder target = this.target;
    // unbind may run only once; a second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lTCTV = null;
    target.rTCTV = null;
  }
}
