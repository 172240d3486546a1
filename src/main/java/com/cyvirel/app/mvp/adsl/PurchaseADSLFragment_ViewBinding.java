/*
 * Butter Knife binding for PurchaseADSLFragment. The constructor fills the fragment's seven view
 * fields from the source view and wires the retry button to onRetryClick through a debounced
 * listener. unbind nulls those fields, removes the listener, and throws if called a second time.
 */
package com.cyvirel.app.mvp.adsl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete;
import com.cyvirel.app.views.widgets.edittext.ApLabelPriceEditText;
import com.dorlerio.aspardproject.app.R;

import kankan.wheel.widget.WheelView;

public class PurchaseADSLFragment_ViewBinding implements Unbinder {
  public PurchaseADSLFragment target;

  public View retryView;

  public PurchaseADSLFragment_ViewBinding(final PurchaseADSLFragment target, View source) {
    this.target = target;

    View view;
    target.providerWheel = Utils.findRequiredViewAsType(source, R.id.wheel_provider, "field 'providerWheel'", WheelView.class);
    target.edtPaymentId = Utils.findRequiredViewAsType(source, R.id.edt_payment_id, "field 'edtPaymentId'", ApLabelAutoComplete.class);
    target.edtChargeAmount = Utils.findRequiredViewAsType(source, R.id.edt_charge_amount, "field 'edtChargeAmount'", ApLabelPriceEditText.class);
    target.txtClientDesc = Utils.findRequiredViewAsType(source, R.id.txt_client_desc, "field 'txtClientDesc'", TextView.class);
    // Plain View lookups with no cast, matching the View-typed fields in the fragment.
    target.lytLodingProviders = Utils.findRequiredView(source, R.id.lyt_provider_loading, "field 'lytLodingProviders'");
    target.lytLodingError = Utils.findRequiredView(source, R.id.lyt_loading_error, "field 'lytLodingError'");
    target.lytWheelpael = Utils.findRequiredView(source, R.id.lyt_wheelpael, "field 'lytWheelpael'");
    // The retry button has no field; it is looked up only to attach the click handler, and the
    // reference is kept in retryView for unbind.
    view = Utils.findRequiredView(source, R.id.bt_retry, "method 'onRetryClick'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseADSLFragment target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.providerWheel = null;
    target.edtPaymentId = null;
    target.edtChargeAmount = null;
    target.txtClientDesc = null;
    target.lytLodingProviders = null;
    target.lytLodingError = null;
    target.lytWheelpael = null;

    // Removing the listener drops its captured reference to the fragment.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
