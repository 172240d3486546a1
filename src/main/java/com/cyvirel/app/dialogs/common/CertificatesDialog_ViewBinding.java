/*
 * Finds list_certificates and btn_confirm in source and stores them in the dialog's fields; it
 * fails if either view is absent or has the wrong type. unbind nulls both fields and target, and
 * it can do this only once.
 */
package com.cyvirel.app.dialogs.common;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class CertificatesDialog_ViewBinding implements Unbinder {
  public CertificatesDialog target;

  public CertificatesDialog_ViewBinding(CertificatesDialog target, View source) {
    this.target = target;

    target.listCertificates = Utils.findRequiredViewAsType(source, R.id.list_certificates, "field 'listCertificates'", ListView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    CertificatesDialog target = this.target;
    // target is the only record that binding is still active, so a null value here marks a second
    // unbind, which is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listCertificates = null;
    target.btnConfirm = null;
  }
}
