/*
 * Binds CertificateAdapter.ViewHolder: bind finds the issuer and subject TextViews in the item
 * view and stores them on the holder, and unbind clears both references.
 */
package com.cyvirel.app.adapters.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlerio.aspardproject.app.R;

public class CertificateAdapter$ViewHolder$$ViewBinder<T extends CertificateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the view, and the field name goes into the
    // message.
    view = finder.findRequiredView(source, R.id.txt_issuer, "field 'txtIssuer'");
    target.txtIssuer = finder.castView(view, R.id.txt_issuer, "field 'txtIssuer'");
    view = finder.findRequiredView(source, R.id.txt_subject, "field 'txtSubject'");
    target.txtSubject = finder.castView(view, R.id.txt_subject, "field 'txtSubject'");
  }

  @Override public void unbind(T target) {
    target.txtIssuer = null;
    target.txtSubject = null;
  }
}
