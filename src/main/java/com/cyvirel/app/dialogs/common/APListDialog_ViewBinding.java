/*
 * Binds APListDialog's listView to the list_view view found in source, and on unbind nulls both
 * that field and its own target reference.
 */
package com.cyvirel.app.dialogs.common;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class APListDialog_ViewBinding implements Unbinder {
  public APListDialog target;

  public APListDialog_ViewBinding(APListDialog target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    APListDialog target = this.target;
    // A repeated unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
