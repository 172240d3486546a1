/*
 * Wires MobileBillInitialPanelFragment to its inflated layout. The constructor looks up the mobile
 * number field, the operator group and the operator list by id and stores them in the fragment's
 * fields. It also attaches debounced click listeners that forward taps on the phone icon, contacts
 * icon and inquiry button to the fragment's handler methods. unbind reverses these steps and can
 * run only once per instance.
 */
package com.cyvirel.app.mvp.bill;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.views.APAutoCompleteTextView;

public class MobileBillInitialPanelFragment_ViewBinding implements Unbinder {
  public MobileBillInitialPanelFragment target;

  public View mobileIconView;

  public View contactsIconView;

  public View inquiryButtonView;

  public MobileBillInitialPanelFragment_ViewBinding(final MobileBillInitialPanelFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the quoted field when the id is absent
    // from source or the view is not of the given class. A layout change therefore fails at bind
    // time rather than showing up later as a null field.
    target.edtMobileNo = Utils.findRequiredViewAsType(source, R.id.mobile_number_field, "field 'edtMobileNo'", APAutoCompleteTextView.class);
    target.lytOperatorGroup = Utils.findRequiredViewAsType(source, R.id.lyt_operator_group, "field 'lytOperatorGroup'", ViewGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lyt_operator_recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mobile_icon, "method 'onMyPhoneClicked'");
    // The view is kept in a field so unbind can detach its listener; the local variable is then
    // reused for the next button.
    mobileIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyPhoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.contacts_icon, "method 'onContactClicked'");
    contactsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContactClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_inquiry, "method 'onInquiryClicked'");
    inquiryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInquiryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MobileBillInitialPanelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtMobileNo = null;
    target.lytOperatorGroup = null;
    target.recyclerView = null;

    mobileIconView.setOnClickListener(null);
    mobileIconView = null;
    contactsIconView.setOnClickListener(null);
    contactsIconView = null;
    inquiryButtonView.setOnClickListener(null);
    inquiryButtonView = null;
  }
}
