/*
 * Binds TravelPassportActivity's tvTariffInfo text, the etLatinName, etLatinLastName and
 * etPassport fields, and the etGregBirthDate field. It connects two debounced taps: the birth date
 * field to onRequestSelectBirthDate and the next step button to onNextStepClicked. unbind nulls
 * the five fields, detaches both listeners, and throws if called again.
 */
package com.cyvirel.app.mvp.insurance.travel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView;
import com.dorlerio.aspardproject.app.R;

public class TravelPassportActivity_ViewBinding implements Unbinder {
  public TravelPassportActivity target;

  /**
   * These views are kept here so unbind can detach their listeners after the activity's fields are
   * nulled.
   */
  public View birthDateView;
  public View nextStepButton;

  public TravelPassportActivity_ViewBinding(final TravelPassportActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw at bind time if the id is absent or the view has the wrong type.
    target.tvTariffInfo = Utils.findRequiredViewAsType(source, R.id.tv_tariff_info, "field 'tvTariffInfo'", TextView.class);
    target.etLatinName = Utils.findRequiredViewAsType(source, R.id.et_latin_name, "field 'etLatinName'", ApLabelEditText.class);
    target.etLatinLastName = Utils.findRequiredViewAsType(source, R.id.et_latin_last_name, "field 'etLatinLastName'", ApLabelEditText.class);
    // One lookup serves as both the field and the click source; the description names both uses
    // for the error message.
    view = Utils.findRequiredView(source, R.id.et_greg_birth_date, "field 'etGregBirthDate' and method 'onRequestSelectBirthDate'");
    target.etGregBirthDate = Utils.castView(view, R.id.et_greg_birth_date, "field 'etGregBirthDate'", ApLabelTextView.class);
    birthDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRequestSelectBirthDate();
      }
    });
    target.etPassport = Utils.findRequiredViewAsType(source, R.id.et_passport_id, "field 'etPassport'", ApLabelEditText.class);
    // The button has no field on the activity, so this binding holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.bt_next_step, "method 'onNextStepClicked'");
    nextStepButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextStepClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TravelPassportActivity target = this.target;
    // Guards against a second unbind, since the target reference is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTariffInfo = null;
    target.etLatinName = null;
    target.etLatinLastName = null;
    target.etGregBirthDate = null;
    target.etPassport = null;

    // Listeners are detached through the kept views, since the activity's fields are already null
    // here.
    birthDateView.setOnClickListener(null);
    birthDateView = null;
    nextStepButton.setOnClickListener(null);
    nextStepButton = null;
  }
}
