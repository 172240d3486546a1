/*
 * Binds ServiceBillActivity's bill id and payment id inputs. Clicks on the barcode button are
 * routed to showBarcodeReader and clicks on the send button to doPaymentClicked. The two button
 * views are kept in fields only so unbind can remove their listeners.
 */
package com.cyvirel.app.mvp.bill;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirel.app.views.widgets.edittext.NumericApLabelAutoComplete;
import com.cyvirel.app.views.widgets.edittext.NumericApLabelEditText;
import com.dorlerio.aspardproject.app.R;

public class ServiceBillActivity_ViewBinding implements Unbinder {
  public ServiceBillActivity target;

  public View barcodeButtonView;

  public View sendDataButtonView;

  public ServiceBillActivity_ViewBinding(final ServiceBillActivity target, View source) {
    this.target = target;

    View view;
    // The bill id field must be the numeric auto-complete widget and the payment id field the
    // numeric edit text; swapping the widget types in the layout would make these typed lookups
    // throw.
    target.edtBillId = Utils.findRequiredViewAsType(source, R.id.edt_bill_id, "field 'edtBillId'", NumericApLabelAutoComplete.class);
    target.edtPaymentId = Utils.findRequiredViewAsType(source, R.id.edt_payment_id, "field 'edtPaymentId'", NumericApLabelEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_barcode, "method 'showBarcodeReader'");
    barcodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBarcodeReader();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_data, "method 'doPaymentClicked'");
    sendDataButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doPaymentClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceBillActivity target = this.target;
    // Throws on a second call, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtBillId = null;
    target.edtPaymentId = null;

    barcodeButtonView.setOnClickListener(null);
    barcodeButtonView = null;
    sendDataButtonView.setOnClickListener(null);
    sendDataButtonView = null;
  }
}
