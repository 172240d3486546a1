/*
 * Binds a city suggestion holder's city and state TextViews by id at construction and clears both
 * in unbind, releasing the holder reference first.
 */
package com.cyvirel.app.adapters.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public final class CityAutoCompleteAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CityAutoCompleteAdapter.ViewHolder target;

  public CityAutoCompleteAdapter$ViewHolder_ViewBinding(CityAutoCompleteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both views are required; a layout missing either id makes construction fail.
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txtCity'", TextView.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtState'", TextView.class);
  }

  @Override
  public void unbind() {
    CityAutoCompleteAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCity = null;
    target.txtState = null;
  }
}
