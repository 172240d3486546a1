/*
 * Binds the charge purchase screen: the amount wheel, the charge type label and group, the custom
 * amount field, and the send button, whose debounced click calls onPurchaseChargeClicked. Each
 * lookup throws an IllegalStateException naming its field if the id is not found under source, so
 * the layout must contain every one of these views. unbind may run only once; later calls throw.
 * It also removes the click listener, so the button can no longer call back into the activity.
 */
package com.cyvirel.app.mvp.charge;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirel.app.views.widgets.checkable.CheckableGroup;
import com.cyvirel.app.views.widgets.edittext.ApLabelPriceEditText;
import com.dorlerio.aspardproject.app.R;

import kankan.wheel.widget.WheelView;

public class PurchaseChargeActivity_ViewBinding implements Unbinder {
  public PurchaseChargeActivity target;

  public View viewSendChargeData;

  public PurchaseChargeActivity_ViewBinding(final PurchaseChargeActivity target, View source) {
    this.target = target;

    View view;
    target.priceWheel = Utils.findRequiredViewAsType(source, R.id.price_wheel, "field 'priceWheel'", WheelView.class);
    // The txtChargeType field is filled from the txt_info id, not from an id named after the
    // charge type.
    target.txtChargeType = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtChargeType'", TextView.class);
    target.groupChargeType = Utils.findRequiredViewAsType(source, R.id.group_charge_type, "field 'groupChargeType'", CheckableGroup.class);
    target.edtCustomAmount = Utils.findRequiredViewAsType(source, R.id.edt_custom_amount, "field 'edtCustomAmount'", ApLabelPriceEditText.class);
    // Only the method is bound here, so the button has no activity field and viewSendChargeData is
    // the one reference unbind can use.
    view = Utils.findRequiredView(source, R.id.send_charge_data_button, "method 'onPurchaseChargeClicked'");
    viewSendChargeData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPurchaseChargeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseChargeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.priceWheel = null;
    target.txtChargeType = null;
    target.groupChargeType = null;
    target.edtCustomAmount = null;

    viewSendChargeData.setOnClickListener(null);
    viewSendChargeData = null;
  }
}
