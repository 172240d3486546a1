/*
 * Binds the supplier picker and amount field of ChargeCreditActivity, plus the charge button. The
 * supplier view is both a field and a click source: tapping it calls showSupplierList. The charge
 * button calls onChargeClick. Both go through debounced listeners, which drop a fast second tap.
 * unbind runs once: it nulls both fields, then removes the two listeners through the views stored
 * here.
 */
package com.cyvirel.app.mvp.credit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirel.app.views.widgets.edittext.ApLabelPriceEditText;
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView;
import com.dorlerio.aspardproject.app.R;

public final class ChargeCreditActivity_ViewBinding implements Unbinder {
  public ChargeCreditActivity target;

  public View viewSupplier;

  public View viewCharge;

  public ChargeCreditActivity_ViewBinding(final ChargeCreditActivity target, View source) {
    this.target = target;

    View view;
    // castView checks that the found view is an ApLabelTextView, and throws with the edtSupplier
    // description if it is not.
    view = Utils.findRequiredView(source, R.id.edt_supplier, "field 'edtSupplier' and method 'showSupplierList'");
    target.edtSupplier = Utils.castView(view, R.id.edt_supplier, "field 'edtSupplier'", ApLabelTextView.class);
    viewSupplier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSupplierList();
      }
    });
    target.edtAmount = Utils.findRequiredViewAsType(source, R.id.edt_amount, "field 'edtAmount'", ApLabelPriceEditText.class);
    // Only the method is bound, so the charge button can be reached only through viewCharge.
    view = Utils.findRequiredView(source, R.id.btn_charge, "method 'onChargeClick'");
    viewCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChargeClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChargeCreditActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.edtSupplier = null;
    target.edtAmount = null;

    viewSupplier.setOnClickListener(null);
    viewSupplier = null;
    viewCharge.setOnClickListener(null);
    viewCharge = null;
  }
}
