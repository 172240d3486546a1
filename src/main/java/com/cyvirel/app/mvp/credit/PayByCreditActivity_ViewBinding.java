/*
 * Binds the pay by credit form: the supplier picker, the amount, payment id and distributor mobile
 * number fields, and two pay buttons. The supplier view calls showSupplierList, pay_by_credit
 * calls onPayByCredit and pay_by_card calls onPayByCard, each through a debounced listener. The
 * two pay buttons have no activity fields, so the views kept here are their only references.
 * unbind may run once: it clears the four fields and then the three listeners.
 */
package com.cyvirel.app.mvp.credit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;
import com.cyvirel.app.views.widgets.edittext.ApLabelPriceEditText;
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView;
import com.dorlerio.aspardproject.app.R;

public final class PayByCreditActivity_ViewBinding implements Unbinder {
  public PayByCreditActivity target;

  public View viewSupplier;

  public View viewPayByCredit;

  public View viewPayByCard;

  public PayByCreditActivity_ViewBinding(final PayByCreditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edt_supplier, "field 'edtSupplier' and method 'showSupplierList'");
    // castView throws if the supplier view is not an ApLabelTextView.
    target.edtSupplier = Utils.castView(view, R.id.edt_supplier, "field 'edtSupplier'", ApLabelTextView.class);
    viewSupplier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSupplierList();
      }
    });
    target.edtAmount = Utils.findRequiredViewAsType(source, R.id.edt_amount, "field 'edtAmount'", ApLabelPriceEditText.class);
    // The payment id and distributor number views must both be ApLabelEditText views; otherwise
    // findRequiredViewAsType throws.
    target.edtPaymentId = Utils.findRequiredViewAsType(source, R.id.edt_payment_id, "field 'edtPaymentId'", ApLabelEditText.class);
    target.edtDistributorMobileNo = Utils.findRequiredViewAsType(source, R.id.edt_distributor_mobile_no, "field 'edtDistributorMobileNo'", ApLabelEditText.class);
    view = Utils.findRequiredView(source, R.id.pay_by_credit, "method 'onPayByCredit'");
    viewPayByCredit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayByCredit();
      }
    });
    // Reuses the local view variable. The credit button is already saved in viewPayByCredit, so
    // overwriting the variable loses nothing.
    view = Utils.findRequiredView(source, R.id.pay_by_card, "method 'onPayByCard'");
    viewPayByCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayByCard();
      }
    });
  }

  @Override
  public void unbind() {
    PayByCreditActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.edtSupplier = null;
    target.edtAmount = null;
    target.edtPaymentId = null;
    target.edtDistributorMobileNo = null;

    // Three listeners are removed, one for each stored view, matching the three set in the
    // constructor.
    viewSupplier.setOnClickListener(null);
    viewSupplier = null;
    viewPayByCredit.setOnClickListener(null);
    viewPayByCredit = null;
    viewPayByCard.setOnClickListener(null);
    viewPayByCard = null;
  }
}
