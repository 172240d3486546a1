/*
 * Connects MobileBillPaymentInitialActivity to its views using the same ids and handlers as the
 * initial panel fragment binding. Three views go into the activity's fields. Two icons and the
 * inquiry button get debounced listeners that call onMyPhoneClicked, onContactClicked and
 * onInquiryClicked. The constructor binds everything at once, and unbind undoes it a single time.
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

public class MobileBillPaymentInitialActivity_ViewBinding implements Unbinder {
  public MobileBillPaymentInitialActivity target;

  public View mobileIconView;

  public View contactsIconView;

  public View inquiryButtonView;

  public MobileBillPaymentInitialActivity_ViewBinding(
      final MobileBillPaymentInitialActivity target, View source) {
    this.target = target;

    View view;
    target.edtMobileNo = Utils.findRequiredViewAsType(source, R.id.mobile_number_field, "field 'edtMobileNo'", APAutoCompleteTextView.class);
    target.lytOperatorGroup = Utils.findRequiredViewAsType(source, R.id.lyt_operator_group, "field 'lytOperatorGroup'", ViewGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lyt_operator_recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mobile_icon, "method 'onMyPhoneClicked'");
    mobileIconView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its re-enable is posted
    // to the main thread, so a fast double tap on the icon calls the handler once.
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
    MobileBillPaymentInitialActivity target = this.target;
    // A null target means unbind has already run; the IllegalStateException makes a double unbind
    // visible instead of silent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtMobileNo = null;
    target.lytOperatorGroup = null;
    target.recyclerView = null;

    // Each saved view loses its listener before its reference is dropped, which breaks the path
    // from view to activity through the captured target.
    mobileIconView.setOnClickListener(null);
    mobileIconView = null;
    contactsIconView.setOnClickListener(null);
    contactsIconView = null;
    inquiryButtonView.setOnClickListener(null);
    inquiryButtonView = null;
  }
}
