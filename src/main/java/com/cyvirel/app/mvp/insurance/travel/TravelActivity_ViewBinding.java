/*
 * Wires TravelActivity's form: the national id field, the birth date and country fields, the
 * duration and visa type spinners, and the next step button. Taps on the birth date field, the
 * country field and the button call onRequestSelectBirthDate, onRequestCountry and
 * onNextStepClicked through DebouncingOnClickListener, which drops rapid repeat taps. unbind nulls
 * the five fields, removes the three click listeners and throws on a second call.
 */
package com.cyvirel.app.mvp.insurance.travel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete;
import com.cyvirel.app.views.widgets.edittext.ApLabelSpinner;
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView;
import com.dorlerio.aspardproject.app.R;

public class TravelActivity_ViewBinding implements Unbinder {
    public TravelActivity target;

    /**
     * These views are kept here so unbind can remove their click listeners after the activity's
     * fields are nulled.
     */
    public View etBirthDateView;
    public View etCountryView;
    public View nextStepButton;

    public TravelActivity_ViewBinding(final TravelActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw at bind time if the id is absent from the layout.
        target.etNationalId = Utils.findRequiredViewAsType(source, R.id.et_national_id, "field 'etNationalId'", ApLabelAutoComplete.class);
        // One lookup serves as both the field and the click source; the description names both
        // uses for the error message.
        view = Utils.findRequiredView(source, R.id.et_birth_date, "field 'etBirthDate' and method 'onRequestSelectBirthDate'");
        target.etBirthDate = Utils.castView(view, R.id.et_birth_date, "field 'etBirthDate'", ApLabelTextView.class);
        etBirthDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRequestSelectBirthDate();
            }
        });
        // Same pattern as the birth date field: one required view, cast into the field and given
        // the onRequestCountry handler.
        view = Utils.findRequiredView(source, R.id.et_country, "field 'etCountry' and method 'onRequestCountry'");
        target.etCountry = Utils.castView(view, R.id.et_country, "field 'etCountry'", ApLabelTextView.class);
        etCountryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRequestCountry();
            }
        });
        target.spnDuration = Utils.findRequiredViewAsType(source, R.id.spn_travel_duration, "field 'spnDuration'", ApLabelSpinner.class);
        target.spnVisaType = Utils.findRequiredViewAsType(source, R.id.spn_visa_type, "field 'spnVisaType'", ApLabelSpinner.class);
        // The button has no field on the activity, only a handler, so this binding holds the only
        // reference to it.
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
        TravelActivity target = this.target;
        // Guards against a second unbind, since the target reference is cleared right after.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNationalId = null;
        target.etBirthDate = null;
        target.etCountry = null;
        target.spnDuration = null;
        target.spnVisaType = null;

        // Listeners are removed through the kept views, since the activity's fields are already
        // null at this point.
        etBirthDateView.setOnClickListener(null);
        etBirthDateView = null;
        etCountryView.setOnClickListener(null);
        etCountryView = null;
        nextStepButton.setOnClickListener(null);
        nextStepButton = null;
    }
}
