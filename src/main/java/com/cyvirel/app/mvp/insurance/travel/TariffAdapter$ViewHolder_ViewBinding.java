/*
 * Fills the five views of a tariff row holder from its item view and nulls them again in unbind.
 * Each lookup is required and typed, so a missing id or a view of the wrong class fails when the
 * holder is built. unbind works once: the target is cleared first, and a second call throws
 * IllegalStateException.
 */
package com.cyvirel.app.mvp.insurance.travel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class TariffAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TariffAdapter.ViewHolder target;

  public TariffAdapter$ViewHolder_ViewBinding(TariffAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTariffTitle = Utils.findRequiredViewAsType(source, R.id.tv_tariff_title, "field 'tvTariffTitle'", TextView.class);
    target.tvTariffAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_tariff_amount_title, "field 'tvTariffAmountTitle'", TextView.class);
    // The holder field tvTariff is bound to the tv_tariff_amount id.
    target.tvTariff = Utils.findRequiredViewAsType(source, R.id.tv_tariff_amount, "field 'tvTariff'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.chkItem = Utils.findRequiredViewAsType(source, R.id.chk_item, "field 'chkItem'", CheckBox.class);
  }

  @Override
  public void unbind() {
    TariffAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTariffTitle = null;
    target.tvTariffAmountTitle = null;
    target.tvTariff = null;
    target.tvAmount = null;
    target.chkItem = null;
  }
}
