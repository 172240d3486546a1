/*
 * On construction, looks up edt_description in source and stores it in the dialog's
 * edtDescription; the lookup fails if the view is missing or has another type. unbind nulls that
 * field and target.
 */
package com.cyvirel.app.dialogs.campaign;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class AddDescriptionDialog_ViewBinding implements Unbinder {
  public AddDescriptionDialog target;

  public AddDescriptionDialog_ViewBinding(AddDescriptionDialog target, View source) {
    this.target = target;

    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edt_description, "field 'edtDescription'", EditText.class);
  }

  @Override
  public void unbind() {
    AddDescriptionDialog target = this.target;
    // The first unbind cleared target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtDescription = null;
  }
}
