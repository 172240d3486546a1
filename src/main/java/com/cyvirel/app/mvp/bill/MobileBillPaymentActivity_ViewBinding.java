/*
 * Binds MobileBillPaymentActivity's layout. Seven views are found by id and assigned to the
 * activity's fields, and the next button gets a debounced listener that calls onNextStep. unbind
 * nulls those fields and removes the listener, so the layout no longer references the activity.
 */
package com.cyvirel.app.mvp.bill;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirel.app.views.widgets.checkable.CheckableGroup;
import com.cyvirel.app.views.widgets.edittext.ApLabelCheckTextView;
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;
import com.dorlerio.aspardproject.app.R;

public class MobileBillPaymentActivity_ViewBinding implements Unbinder {
  public MobileBillPaymentActivity target;

  public View nextButtonView;

  public MobileBillPaymentActivity_ViewBinding(final MobileBillPaymentActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtMobileNo = Utils.findRequiredViewAsType(source, R.id.txt_mobile_no, "field 'txtMobileNo'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_lbl_title, "field 'txtTitle'", TextView.class);
    // billTypeGroup, edtMiddleTerm and edtEndTerm must be the project's own widget classes; a
    // plain view with the same id makes the typed lookup throw.
    target.billTypeGroup = Utils.findRequiredViewAsType(source, R.id.checkable_group, "field 'billTypeGroup'", CheckableGroup.class);
    target.edtMiddleTerm = Utils.findRequiredViewAsType(source, R.id.edt_middle_term, "field 'edtMiddleTerm'", ApLabelCheckTextView.class);
    target.edtEndTerm = Utils.findRequiredViewAsType(source, R.id.edt_end_term, "field 'edtEndTerm'", ApLabelCheckTextView.class);
    target.edtAmount = Utils.findRequiredViewAsType(source, R.id.edt_amount, "field 'edtAmount'", ApLabelEditText.class);
    target.billDescriptionTv = Utils.findRequiredViewAsType(source, R.id.tv_bill_description, "field 'billDescriptionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextStep'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextStep();
      }
    });
  }

  @Override
  public void unbind() {
    MobileBillPaymentActivity target = this.target;
    // Because target is cleared first, a second unbind call throws instead of touching fields that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMobileNo = null;
    target.txtTitle = null;
    target.billTypeGroup = null;
    target.edtMiddleTerm = null;
    target.edtEndTerm = null;
    target.edtAmount = null;
    target.billDescriptionTv = null;

    // The anonymous listener captures target, so the listener must be removed; leaving it set
    // would keep the activity reachable through the button view.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
