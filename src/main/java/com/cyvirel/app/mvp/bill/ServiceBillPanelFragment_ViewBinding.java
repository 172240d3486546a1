/*
 * Binds ServiceBillPanelFragment's bill id field, payment id field and add-to-list checkbox.
 * Debounced clicks on the send button go to doPaymentClicked. Unlike the activity binding there is
 * no barcode button here, so a single listener is held and released.
 */
package com.cyvirel.app.mvp.bill;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirel.app.views.widgets.edittext.NumericApLabelAutoComplete;
import com.cyvirel.app.views.widgets.edittext.NumericApLabelEditText;
import com.dorlerio.aspardproject.app.R;

public class ServiceBillPanelFragment_ViewBinding implements Unbinder {
  public ServiceBillPanelFragment target;

  public View sendDataButtonView;

  public ServiceBillPanelFragment_ViewBinding(final ServiceBillPanelFragment target, View source) {
    this.target = target;

    View view;
    target.edtBillId = Utils.findRequiredViewAsType(source, R.id.edt_bill_id, "field 'edtBillId'", NumericApLabelAutoComplete.class);
    target.edtPaymentId = Utils.findRequiredViewAsType(source, R.id.edt_payment_id, "field 'edtPaymentId'", NumericApLabelEditText.class);
    // chkAddToBillList must be a CheckBox; the lookup throws if the id is missing from this
    // fragment's layout or has another type.
    target.chkAddToBillList = Utils.findRequiredViewAsType(source, R.id.chkAddToBillList, "field 'chkAddToBillList'", CheckBox.class);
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
    ServiceBillPanelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtBillId = null;
    target.edtPaymentId = null;
    target.chkAddToBillList = null;

    // Clearing the listener stops the send button from holding the fragment through its captured
    // target after unbind.
    sendDataButtonView.setOnClickListener(null);
    sendDataButtonView = null;
  }
}
