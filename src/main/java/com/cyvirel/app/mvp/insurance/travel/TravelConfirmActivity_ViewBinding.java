/*
 * Binds TravelConfirmActivity's scroll view and two info text views, and sends confirm-and-pay
 * taps to onConfirmAndPayClicked through a debouncing listener. unbind nulls the three fields and
 * detaches the click listener; calling it a second time throws IllegalStateException.
 */
package com.cyvirel.app.mvp.insurance.travel;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class TravelConfirmActivity_ViewBinding implements Unbinder {
  public TravelConfirmActivity target;

  /**
   * The confirm button has no field on the activity; it is kept here only so unbind can detach its
   * listener.
   */
  public View confirmButton;

  public TravelConfirmActivity_ViewBinding(final TravelConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.tvInsuranceInfo = Utils.findRequiredViewAsType(source, R.id.tv_insurance_info, "field 'tvInsuranceInfo'", TextView.class);
    target.tvPurchaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_purchase_info, "field 'tvPurchaseInfo'", TextView.class);
    // The required lookup throws at bind time if the button is missing from the layout.
    view = Utils.findRequiredView(source, R.id.bt_confirm_and_pay, "method 'onConfirmAndPayClicked'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmAndPayClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TravelConfirmActivity target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.tvInsuranceInfo = null;
    target.tvPurchaseInfo = null;

    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
