/*
 * Binds the person-details screen. The constructor finds four input widgets and stores them on the
 * activity. The birth-date widget also opens the date dialog when clicked, and next-step button
 * clicks go to the activity. Both clicks pass through debounced listeners, and the binder keeps
 * both clickable views so that unbind can detach them. Unbind clears all four activity fields and
 * fails if called after an earlier unbind.
 */
package com.cyvirel.app.mvp.insurance.guild;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete;
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;
import com.cyvirel.app.views.widgets.edittext.ApLabelSpinner;
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView;
import com.dorlerio.aspardproject.app.R;

public class GuildInsurancePersonActivity_ViewBinding implements Unbinder {
  public GuildInsurancePersonActivity target;

  public View birthDateView;

  public View nextStepView;

  public GuildInsurancePersonActivity_ViewBinding(final GuildInsurancePersonActivity target,
      View source) {
    this.target = target;

    View view;
    target.etNationalId = Utils.findRequiredViewAsType(source, R.id.et_national_code, "field 'etNationalId'", ApLabelAutoComplete.class);
    // The birth-date view is looked up once as a plain View because it serves as both a field and
    // a click target. castView then checks that it is an ApLabelTextView and throws if it is not.
    view = Utils.findRequiredView(source, R.id.et_birth_date, "field 'tvBirthDate' and method 'showDateDialog'");
    target.tvBirthDate = Utils.castView(view, R.id.et_birth_date, "field 'tvBirthDate'", ApLabelTextView.class);
    birthDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDateDialog();
      }
    });
    target.etPostalCode = Utils.findRequiredViewAsType(source, R.id.et_postal_code, "field 'etPostalCode'", ApLabelEditText.class);
    target.spOwnership = Utils.findRequiredViewAsType(source, R.id.spn_ownership, "field 'spOwnership'", ApLabelSpinner.class);
    view = Utils.findRequiredView(source, R.id.bt_next_step, "method 'onNextStepClicked'");
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextStepClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuildInsurancePersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind throw at the check above.
    this.target = null;

    target.etNationalId = null;
    target.tvBirthDate = null;
    target.etPostalCode = null;
    target.spOwnership = null;

    birthDateView.setOnClickListener(null);
    birthDateView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
