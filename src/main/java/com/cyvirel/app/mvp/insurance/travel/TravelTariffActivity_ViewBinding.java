/*
 * Binds TravelTariffActivity's tariff RecyclerView and routes debounced next step taps to
 * onNextStepClicked. unbind nulls the list field, detaches the button listener and throws on a
 * second call.
 */
package com.cyvirel.app.mvp.insurance.travel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class TravelTariffActivity_ViewBinding implements Unbinder {
  public TravelTariffActivity target;

  /**
   * The button has no field on the activity; it is kept here only so unbind can detach its
   * listener.
   */
  public View nextStepButton;

  public TravelTariffActivity_ViewBinding(final TravelTariffActivity target, View source) {
    this.target = target;

    View view;
    target.rvTariffs = Utils.findRequiredViewAsType(source, R.id.rv_tariffs, "field 'rvTariffs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_next_step, "method 'onNextStepClicked'");
    nextStepButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextStepClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TravelTariffActivity target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTariffs = null;

    nextStepButton.setOnClickListener(null);
    nextStepButton = null;
  }
}
