/*
 * Binds the plan-selection screen. The constructor stores the plans RecyclerView on the activity
 * and sends debounced clicks on the next-step button to onNextStepClicked. Unbind may run once; it
 * clears that field and detaches the button's listener.
 */
package com.cyvirel.app.mvp.insurance.guild;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class GuildInsurancePlanActivity_ViewBinding implements Unbinder {
  public GuildInsurancePlanActivity target;

  public View nextStepView;

  public GuildInsurancePlanActivity_ViewBinding(final GuildInsurancePlanActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no rv_insurance_plans view or that view is not a RecyclerView, so
    // the layout must contain it.
    target.rvPlans = Utils.findRequiredViewAsType(source, R.id.rv_insurance_plans, "field 'rvPlans'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_next_step, "method 'onNextStepClicked'");
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextStepClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuildInsurancePlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlans = null;

    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
