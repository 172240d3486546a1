/*
 * Binds one plan row. The constructor finds six child views in the row view and assigns them to
 * the holder's fields, with no click handling. Unbind clears all six fields and throws if the
 * holder was already unbound, so it pairs one-to-one with construction.
 */
package com.cyvirel.app.mvp.insurance.guild;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class GuildInsurancePlanAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GuildInsurancePlanAdapter.ViewHolder target;

  public GuildInsurancePlanAdapter$ViewHolder_ViewBinding(GuildInsurancePlanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvInsuranceTitle = Utils.findRequiredViewAsType(source, R.id.txt_insurance_title, "field 'tvInsuranceTitle'", TextView.class);
    target.chkItem = Utils.findRequiredViewAsType(source, R.id.chk_item, "field 'chkItem'", CheckBox.class);
    target.tvCoverageAmount = Utils.findRequiredViewAsType(source, R.id.txt_coverage_amount, "field 'tvCoverageAmount'", TextView.class);
    target.tvCoverageTitle = Utils.findRequiredViewAsType(source, R.id.txt_coverage_title, "field 'tvCoverageTitle'", TextView.class);
    // tvPrice is filled from the txt_insurance_amount view; the holder field and the layout id
    // differ in name.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.txt_insurance_amount, "field 'tvPrice'", TextView.class);
    // Must be a LinearLayout, matching the field type that the adapter attaches its more-details
    // listener to.
    target.lytMoreDetails = Utils.findRequiredViewAsType(source, R.id.lyt_more_detail, "field 'lytMoreDetails'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuildInsurancePlanAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInsuranceTitle = null;
    target.chkItem = null;
    target.tvCoverageAmount = null;
    target.tvCoverageTitle = null;
    target.tvPrice = null;
    target.lytMoreDetails = null;
  }
}
