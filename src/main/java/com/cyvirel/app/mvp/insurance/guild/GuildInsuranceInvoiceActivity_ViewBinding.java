/*
 * Connects the invoice screen's layout to its activity. The constructor finds two text views in
 * the source view and stores them on the activity. It routes debounced clicks on the more-detail
 * area and on the confirm button to the activity's handlers. The binder keeps both clickable views
 * so that unbind can detach their listeners and clear every reference it set.
 */
package com.cyvirel.app.mvp.insurance.guild;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class GuildInsuranceInvoiceActivity_ViewBinding implements Unbinder {
  public GuildInsuranceInvoiceActivity target;

  public View confirmView;

  public View moreDetailView;

  public GuildInsuranceInvoiceActivity_ViewBinding(final GuildInsuranceInvoiceActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a TextView; the quoted text names the field in
    // that error.
    target.tvInsuranceInfo = Utils.findRequiredViewAsType(source, R.id.txt_insurance_info, "field 'tvInsuranceInfo'", TextView.class);
    target.tvPersonInfo = Utils.findRequiredViewAsType(source, R.id.txt_person_info, "field 'tvPersonInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyt_more_detail, "method 'onMoreInfoClicked'");
    moreDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuildInsuranceInvoiceActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInsuranceInfo = null;
    target.tvPersonInfo = null;

    moreDetailView.setOnClickListener(null);
    moreDetailView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
