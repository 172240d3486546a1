/*
 * Binds the three action views and the date field of CreditActivity. Each action view is stored on
 * the activity as a plain View, without a cast, and is also kept here so unbind can remove its
 * debounced listener. Taps go to onPayToSupplierClicked, onChargeCreditClicked and
 * onAccountStatusClicked. The date field is looked up last and gets no listener. Lookups throw if
 * an id is missing, and unbind throws if the bindings are already cleared.
 */
package com.cyvirel.app.mvp.credit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;
import com.dorlerio.aspardproject.app.R;

public final class CreditActivity_ViewBinding implements Unbinder {
  public CreditActivity target;

  public View viewPayToSupplier;

  public View viewChargeCredit;

  public View viewAccountStatus;

  public CreditActivity_ViewBinding(final CreditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_pay_to_supplier, "field 'btnPayToSupplier' and method 'onPayToSupplierClicked'");
    // No castView call is needed, because the field takes the found view as a plain View.
    target.btnPayToSupplier = view;
    viewPayToSupplier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayToSupplierClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_charge_credit, "field 'btnChargeCredit' and method 'onChargeCreditClicked'");
    target.btnChargeCredit = view;
    viewChargeCredit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChargeCreditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_account_status, "field 'btnAccountStatus' and method 'onAccountStatusClicked'");
    target.btnAccountStatus = view;
    viewAccountStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccountStatusClicked();
      }
    });
    // The view must be an ApLabelEditText; any other class makes findRequiredViewAsType throw.
    target.edtDateTime = Utils.findRequiredViewAsType(source, R.id.edt_datetime, "field 'edtDateTime'", ApLabelEditText.class);
  }

  @Override
  public void unbind() {
    CreditActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.btnPayToSupplier = null;
    target.btnChargeCredit = null;
    target.btnAccountStatus = null;
    target.edtDateTime = null;

    // The activity fields are already null here, so the listeners are removed through the copies
    // this binding holds.
    viewPayToSupplier.setOnClickListener(null);
    viewPayToSupplier = null;
    viewChargeCredit.setOnClickListener(null);
    viewChargeCredit = null;
    viewAccountStatus.setOnClickListener(null);
    viewAccountStatus = null;
  }
}
