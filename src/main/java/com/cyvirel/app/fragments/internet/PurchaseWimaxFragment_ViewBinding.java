/*
 * Assigns the three PurchaseWimaxFragment fields from the given view tree when constructed and
 * nulls them in unbind. Each lookup throws if its id is absent or the view has another class, so
 * the layout must contain all three. unbind clears target first, so any later unbind throws.
 */
package com.cyvirel.app.fragments.internet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete;
import com.cyvirel.app.views.widgets.edittext.ApLabelPriceEditText;
import com.dorlerio.aspardproject.app.R;

import kankan.wheel.widget.WheelView;

public class PurchaseWimaxFragment_ViewBinding implements Unbinder {
  public PurchaseWimaxFragment target;

  public PurchaseWimaxFragment_ViewBinding(PurchaseWimaxFragment target, View source) {
    this.target = target;

    // Lookups run in this order, so a failure on a later one leaves the earlier fields already
    // set.
    target.providerWheel = Utils.findRequiredViewAsType(source, R.id.wheel_provider, "field 'providerWheel'", WheelView.class);
    target.edtPaymentId = Utils.findRequiredViewAsType(source, R.id.edt_payment_id, "field 'edtPaymentId'", ApLabelAutoComplete.class);
    target.edtChargeAmount = Utils.findRequiredViewAsType(source, R.id.edt_charge_amount, "field 'edtChargeAmount'", ApLabelPriceEditText.class);
  }

  @Override
  public void unbind() {
    PurchaseWimaxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.providerWheel = null;
    target.edtPaymentId = null;
    target.edtChargeAmount = null;
  }
}
