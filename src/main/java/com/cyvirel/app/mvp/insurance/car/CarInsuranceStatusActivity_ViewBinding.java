/*
 * Looks up the description text and list view of a CarInsuranceStatusActivity by id and stores
 * them in the activity. No click handlers are set, so unbind only nulls the two fields, and it
 * throws if the bindings were already cleared.
 */
package com.cyvirel.app.mvp.insurance.car;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class CarInsuranceStatusActivity_ViewBinding implements Unbinder {
  public CarInsuranceStatusActivity target;

  public CarInsuranceStatusActivity_ViewBinding(CarInsuranceStatusActivity target, View source) {
    this.target = target;

    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    CarInsuranceStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.listView = null;
  }
}
