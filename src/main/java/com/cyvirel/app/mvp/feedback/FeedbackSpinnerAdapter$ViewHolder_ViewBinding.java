/*
 * Fills the holder's tvOwnership from an item view by id and clears it on unbind. Unbinding twice
 * throws IllegalStateException because target is nulled on the first call.
 */
package com.cyvirel.app.mvp.feedback;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class FeedbackSpinnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FeedbackSpinnerAdapter.ViewHolder target;

  public FeedbackSpinnerAdapter$ViewHolder_ViewBinding(FeedbackSpinnerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the item layout has no tv_ownership view.
    target.tvOwnership = Utils.findRequiredViewAsType(source, R.id.tv_ownership, "field 'tvOwnership'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackSpinnerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOwnership = null;
  }
}
