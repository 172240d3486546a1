/*
 * Binds the financial losses, casualties and seat damage texts of an insurance sub-plan row to the
 * holder by id, and clears the same three fields on unbind.
 */
package com.cyvirel.app.adapters.insurance;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dorlerio.aspardproject.app.R;

public class ThirdPartySubPlanAdapter$ViewHolder$$ViewBinder<T extends ThirdPartySubPlanAdapter$ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails at bind time with the
    // quoted field name in the message.
    view = finder.findRequiredView(source, R.id.txt_financial_losses, "field 'txtFinancialLosses'");
    target.txtFinancialLosses = finder.castView(view, R.id.txt_financial_losses, "field 'txtFinancialLosses'");
    view = finder.findRequiredView(source, R.id.txt_casualties, "field 'txtCasualties'");
    target.txtCasualties = finder.castView(view, R.id.txt_casualties, "field 'txtCasualties'");
    view = finder.findRequiredView(source, R.id.txt_damage_seat, "field 'txtDamageSeat'");
    target.txtDamageSeat = finder.castView(view, R.id.txt_damage_seat, "field 'txtDamageSeat'");
  }

  @Override public void unbind(T target) {
    target.txtFinancialLosses = null;
    target.txtCasualties = null;
    target.txtDamageSeat = null;
  }
}
