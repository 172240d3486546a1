/*
 * Connects the duration row holder's single text field to the txt_title view, throwing if the row
 * lacks it. unbind() clears the field and throws if called twice.
 */
package com.cyvirel.app.adapters.package3g;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class Package3gTypeDurationAdapter$ViewHolder_ViewBinding implements Unbinder {
  public Package3gTypeDurationAdapter.ViewHolder target;

  public Package3gTypeDurationAdapter$ViewHolder_ViewBinding(
      Package3gTypeDurationAdapter.ViewHolder target, View source) {
    this.target = target;

    target.text1 = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'text1'", TextView.class);
  }

  @Override
  public void unbind() {
    Package3gTypeDurationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
  }
}
