/*
 * Connects a CarInsuranceLicenseAgreementActivity to its layout. It stores the agreement text view
 * in the activity and routes debounced taps on the next button to onNextStep. unbind clears that
 * field and the button's listener, and calling it again throws.
 */
package com.cyvirel.app.mvp.insurance.car;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class CarInsuranceLicenseAgreementActivity_ViewBinding implements Unbinder {
  public CarInsuranceLicenseAgreementActivity target;

  /**
   * Held only so unbind can remove the next button's click listener.
   */
  public View viewNext;

  public CarInsuranceLicenseAgreementActivity_ViewBinding(
      final CarInsuranceLicenseAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onNextStep'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextStep();
      }
    });
  }

  @Override
  public void unbind() {
    CarInsuranceLicenseAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgreement = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
