/*
 * Connects the three view fields of the delivery-option row holder to the views of an inflated
 * row, and clears them again. The constructor looks up each view by id and expected type through
 * ButterKnife's required lookup, which throws if a view is missing. unbind() then nulls the stored
 * target and every field.
 */
package com.cyvirel.app.adapters.insurance.thirdparty;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class ThirdPartyDeliveryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ThirdPartyDeliveryAdapter.ViewHolder target;

  public ThirdPartyDeliveryAdapter$ViewHolder_ViewBinding(ThirdPartyDeliveryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_subtitle, "field 'txtDescription'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.chk_item, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ThirdPartyDeliveryAdapter.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtDescription = null;
    target.checkBox = null;
  }
}
