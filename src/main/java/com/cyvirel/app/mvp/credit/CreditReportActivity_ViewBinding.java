/*
 * Binds the credit report screen: a supplier picker, three figure labels, a description label, the
 * report layout and a retry button. Taps on the supplier view call showSupplierList and taps on
 * retry call onRetryClick, each through a debounced listener. Both views are also stored on the
 * activity. The constructor fails on any missing id or wrong view class. unbind is allowed once:
 * it clears all seven fields, then removes the two listeners.
 */
package com.cyvirel.app.mvp.credit;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirel.app.views.widgets.edittext.ApLabelTextView;
import com.dorlerio.aspardproject.app.R;

public class CreditReportActivity_ViewBinding implements Unbinder {
  public CreditReportActivity target;

  public View viewSupplier;

  public View viewRetry;

  public CreditReportActivity_ViewBinding(final CreditReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edt_supplier, "field 'edtSupplier' and method 'showSupplierList'");
    target.edtSupplier = Utils.castView(view, R.id.edt_supplier, "field 'edtSupplier'", ApLabelTextView.class);
    viewSupplier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSupplierList();
      }
    });
    // The fields txt_credit, txt_debt and txt_penalty each map to the id with the same name.
    target.txt_credit = Utils.findRequiredViewAsType(source, R.id.txt_credit, "field 'txt_credit'", TextView.class);
    target.txt_debt = Utils.findRequiredViewAsType(source, R.id.txt_debt, "field 'txt_debt'", TextView.class);
    target.txt_penalty = Utils.findRequiredViewAsType(source, R.id.txt_penalty, "field 'txt_penalty'", TextView.class);
    // The txt_description field is filled from the txt_subtitle id.
    target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_subtitle, "field 'txt_description'", TextView.class);
    target.layout_report = Utils.findRequiredViewAsType(source, R.id.layout_report, "field 'layout_report'", LinearLayout.class);
    // As with the supplier view, this one lookup is used for both the btn_retry field and the
    // click binding.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btn_retry' and method 'onRetryClick'");
    target.btn_retry = Utils.castView(view, R.id.btn_retry, "field 'btn_retry'", Button.class);
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClick();
      }
    });
  }

  @Override
  public void unbind() {
    CreditReportActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields so that a repeated call throws at the check above.
    this.target = null;

    target.edtSupplier = null;
    target.txt_credit = null;
    target.txt_debt = null;
    target.txt_penalty = null;
    target.txt_description = null;
    target.layout_report = null;
    target.btn_retry = null;

    viewSupplier.setOnClickListener(null);
    viewSupplier = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
