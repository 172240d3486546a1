/*
 * Binds a supplier row holder's name TextView by id at construction and clears it in unbind;
 * findRequiredViewAsType fails if the layout lacks that view.
 */
package com.cyvirel.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class SupplierAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SupplierAdapter.ViewHolder target;

  public SupplierAdapter$ViewHolder_ViewBinding(SupplierAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_supplier_name, "field 'txtName'", TextView.class);
  }

  @Override
  public void unbind() {
    SupplierAdapter.ViewHolder target = this.target;
    // Unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
  }
}
