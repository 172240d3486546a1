/*
 * Connects the package row holder's thirteen fields to views in whichever package layout was
 * inflated. Title, volume, call/SMS parent and offer-title views use optional lookups, so they
 * stay null when a layout lacks them. The price, description, duration, call and SMS views are
 * required and make the constructor throw if absent. unbind() clears the target and all fields,
 * and throws if called a second time.
 */
package com.cyvirel.app.adapters.package3g;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirel.app.views.widgets.AutoResizeTextView;
import com.dorlerio.aspardproject.app.R;

public class Package3gAdapter$ViewHolder_ViewBinding implements Unbinder {
  public Package3gAdapter.ViewHolder target;

  public Package3gAdapter$ViewHolder_ViewBinding(Package3gAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'txtAmount'", TextView.class);
    // Optional lookups return null rather than throwing, so the adapter must null-check these
    // fields before use.
    target.txtVolume = Utils.findOptionalViewAsType(source, R.id.tv_volume, "field 'txtVolume'", TextView.class);
    target.txtTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'txtTitle'", TextView.class);
    target.txtDes = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'txtDes'", TextView.class);
    target.lytDuration = Utils.findRequiredView(source, R.id.lyt_duration, "field 'lytDuration'");
    // A plain findViewById, so lytPackage is null in any layout without this id.
    target.lytPackage = source.findViewById(R.id.lyt_internet_package_3g);
    target.lytCall = Utils.findRequiredView(source, R.id.lyt_call, "field 'lytCall'");
    target.lytSms = Utils.findRequiredView(source, R.id.lyt_sms, "field 'lytSms'");
    target.lytParentCallSMS = Utils.findOptionalViewAsType(source, R.id.lyt_call_sms, "field 'lytParentCallSMS'", LinearLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.txtCallTime = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'txtCallTime'", TextView.class);
    target.txtSmsCount = Utils.findRequiredViewAsType(source, R.id.tv_sms, "field 'txtSmsCount'", TextView.class);
    target.tvBuyOfferTitle = Utils.findOptionalViewAsType(source, R.id.tvBuyOfferTitle, "field 'tvBuyOfferTitle'", AutoResizeTextView.class);
  }

  @Override
  public void unbind() {
    Package3gAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAmount = null;
    target.txtVolume = null;
    target.txtTitle = null;
    target.txtDes = null;
    target.lytDuration = null;
    target.lytPackage = null;
    target.lytCall = null;
    target.lytSms = null;
    target.lytParentCallSMS = null;
    target.tvDuration = null;
    target.txtCallTime = null;
    target.txtSmsCount = null;
    target.tvBuyOfferTitle = null;
  }
}
