/*
 * Fills, and later clears, the two text fields of TAndCAdapter's TAndCViewHolder from one row
 * view. Each lookup fails immediately if its id is missing or is not a TextView. unbind nulls both
 * fields and works only once.
 */
package com.fentalin.sjoba.views.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentalin.sjoba.R;

public class TAndCAdapter$TAndCViewHolder_ViewBinding implements Unbinder {
  private TAndCAdapter.TAndCViewHolder target;

  public TAndCAdapter$TAndCViewHolder_ViewBinding(TAndCAdapter.TAndCViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears in the exception message when lookup fails.
    target.lTCTV = Utils.findRequiredViewAsType(source, R.id.lTCTV, "field 'lTCTV'", TextView.class);
    target.rTCTV = Utils.findRequiredViewAsType(source, R.id.rTCTV, "field 'rTCTV'", TextView.class);
  }

  @Override
  public void unbind() {
    TAndCAdapter.TAndCViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lTCTV = null;
    target.rTCTV = null;
  }
}
