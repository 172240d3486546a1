/*
 * Fills SimTypeDialog's tvTitle and lvSimTypes from the tv_title and lv_sim_types views in source,
 * each required and type-checked. unbind nulls both fields and its own target.
 */
package com.cyvirel.app.dialogs.internet;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class SimTypeDialog_ViewBinding implements Unbinder {
  public SimTypeDialog target;

  public SimTypeDialog_ViewBinding(SimTypeDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvSimTypes = Utils.findRequiredViewAsType(source, R.id.lv_sim_types, "field 'lvSimTypes'", ListView.class);
  }

  @Override
  public void unbind() {
    SimTypeDialog target = this.target;
    // The first unbind cleared target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvSimTypes = null;
  }
}
