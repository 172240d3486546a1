/*
 * Binds the first charge step: the mobile number field, the operator group and its recycler view,
 * the phone icon, the next button and the contacts icon. Two debounced listeners send taps to
 * onInquiryClicked and onContactClicked. Their views are kept here so unbind can detach both after
 * it nulls the activity fields. The constructor throws if an id is missing or a view has the wrong
 * class, and a second unbind call throws as well.
 */
package com.cyvirel.app.mvp.charge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.views.APAutoCompleteTextView;

public class PurchaseChargeInitiateActivity_ViewBinding implements Unbinder {
  public PurchaseChargeInitiateActivity target;

  public View viewNext;

  public View viewContacts;

  public PurchaseChargeInitiateActivity_ViewBinding(final PurchaseChargeInitiateActivity target,
      View source) {
    this.target = target;

    View view;
    target.edtMobileNumber = Utils.findRequiredViewAsType(source, R.id.mobile_number_field, "field 'edtMobileNumber'", APAutoCompleteTextView.class);
    target.lytOperatorGroup = Utils.findRequiredViewAsType(source, R.id.lyt_operator_group, "field 'lytOperatorGroup'", ViewGroup.class);
    // One lookup serves both the field and the click, so the same View is cast for btnNextStep and
    // also kept as viewNext.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNextStep' and method 'onInquiryClicked'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next, "field 'btnNextStep'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInquiryClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lyt_operator_recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The mobile_icon view is bound as a field only and gets no click listener here.
    target.imgMyPhoneNumber = Utils.findRequiredViewAsType(source, R.id.mobile_icon, "field 'imgMyPhoneNumber'", ImageView.class);
    // The contacts icon has no activity field, so viewContacts is the only handle to it.
    view = Utils.findRequiredView(source, R.id.contacts_icon, "method 'onContactClicked'");
    viewContacts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContactClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseChargeInitiateActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.edtMobileNumber = null;
    target.lytOperatorGroup = null;
    target.btnNextStep = null;
    target.recyclerView = null;
    target.imgMyPhoneNumber = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
    viewContacts.setOnClickListener(null);
    viewContacts = null;
  }
}
