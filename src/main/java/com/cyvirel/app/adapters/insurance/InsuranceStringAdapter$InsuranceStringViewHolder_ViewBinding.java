/*
 * Fills the four view fields of InsuranceStringAdapter.InsuranceStringViewHolder with the views
 * that have matching ids in the item layout, and clears them again later. Each lookup throws if
 * the id is absent or the view has another type, naming the field. unbind nulls the stored target
 * before clearing the fields, so a second call throws IllegalStateException.
 */
package com.cyvirel.app.adapters.insurance;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class InsuranceStringAdapter$InsuranceStringViewHolder_ViewBinding implements Unbinder {
  public InsuranceStringAdapter.InsuranceStringViewHolder target;

  public InsuranceStringAdapter$InsuranceStringViewHolder_ViewBinding(
      InsuranceStringAdapter.InsuranceStringViewHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_insurance_title, "field 'txtTitle'", TextView.class);
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txt_insurance_detail, "field 'txtDetail'", TextView.class);
    target.chkItem = Utils.findRequiredViewAsType(source, R.id.chk_item, "field 'chkItem'", CheckBox.class);
    target.btCheckStatus = Utils.findRequiredViewAsType(source, R.id.bt_insurance_check_status, "field 'btCheckStatus'", Button.class);
  }

  @Override
  public void unbind() {
    InsuranceStringAdapter.InsuranceStringViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtDetail = null;
    target.chkItem = null;
    target.btCheckStatus = null;
  }
}
