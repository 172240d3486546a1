/*
 * Fills the seven view fields of a status row holder from its item view and nulls them all on
 * unbind, which throws on a second call. Every lookup is required, so an item layout missing any
 * of these ids fails while the holder is being built.
 */
package com.cyvirel.app.mvp.insurance.car;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirel.app.views.widgets.APCarPlateView;
import com.dorlerio.aspardproject.app.R;

public class CarInsuranceStatusAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CarInsuranceStatusAdapter.ViewHolder target;

  public CarInsuranceStatusAdapter$ViewHolder_ViewBinding(
      CarInsuranceStatusAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cpvPlate = Utils.findRequiredViewAsType(source, R.id.cpv_plate, "field 'cpvPlate'", APCarPlateView.class);
    target.tvPurchaseDate = Utils.findRequiredViewAsType(source, R.id.tv_purchase_date, "field 'tvPurchaseDate'", TextView.class);
    // The two row containers are fetched as plain views because the adapter only toggles their
    // visibility; the text views inside them carry the values.
    target.lytPurchaseDate = Utils.findRequiredView(source, R.id.lyt_purchase_date, "field 'lytPurchaseDate'");
    target.tvPurchaseStatus = Utils.findRequiredViewAsType(source, R.id.tv_purchase_status, "field 'tvPurchaseStatus'", TextView.class);
    target.lytPurchaseStatus = Utils.findRequiredView(source, R.id.lyt_purchase_status, "field 'lytPurchaseStatus'");
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // Typed as Button so the adapter can set its label and click handler.
    target.btAction = Utils.findRequiredViewAsType(source, R.id.bt_status_action, "field 'btAction'", Button.class);
  }

  @Override
  public void unbind() {
    CarInsuranceStatusAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpvPlate = null;
    target.tvPurchaseDate = null;
    target.lytPurchaseDate = null;
    target.tvPurchaseStatus = null;
    target.lytPurchaseStatus = null;
    target.tvDescription = null;
    target.btAction = null;
  }
}
