/*
 * Binds an ownership row by assigning its single TextView to the holder. Unbind clears that field
 * and throws if it is repeated.
 */
package com.cyvirel.app.mvp.insurance.guild;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class OwnershipAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OwnershipAdapter.ViewHolder target;

  public OwnershipAdapter$ViewHolder_ViewBinding(OwnershipAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row lacks tv_ownership or that view is not a TextView.
    target.tvOwnership = Utils.findRequiredViewAsType(source, R.id.tv_ownership, "field 'tvOwnership'", TextView.class);
  }

  @Override
  public void unbind() {
    OwnershipAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOwnership = null;
  }
}
