/*
 * Collects the passport holder's Latin first and last name, Gregorian birth date and passport
 * number for travel insurance, and passes them to a TravelPassportPresenter. After init with the
 * intent, the presenter can fill the tariff text through showTariffInfo and a birth date through
 * showBirthDate. The getters and show...Error methods are how it reads the form and marks bad
 * fields. Pressing next clears the errors on all four fields, then calls submit. birthDate holds
 * the picked instant, set by the date dialog or by showBirthDate.
 */
package com.cyvirel.app.mvp.insurance.travel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.persiandate.timedate.DateFormat;
import com.cyvirel.app.utils.CalendarDateUtils;
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView;

import dj.DateFormatter;

import do_.TravelPassportPresenter;
import do_.TravelPassportPresenterImpl;
import do_.TravelPassportView;

import app.ui.yearpicker.DateFilter;

import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import kk.BaseMvpActivity;

import com.dorlerio.aspardproject.app.R;

import app.callback5.SemiSpinnerCallback;

import focus.MessageFocusListener;

public class TravelPassportActivity extends BaseMvpActivity<TravelPassportPresenter> implements TravelPassportView,
        DateFilter {
    public ApLabelEditText latinNameField;
    public ApLabelEditText latinLastNameField;
    public ApLabelTextView birthDateField;
    public ApLabelEditText passportIdField;
    /**
     * Picked birth date; the clear callback sets it to null without touching the field's text.
     */
    public Date birthDate;
    public TextView tariffInfoText;

    @Override public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);

        setContentView(R.layout.activity_travel_passport);
        bindViews();
        setupListeners();

        setupToolbar(R.id.toolbar_default);
        setTitle(getString(R.string.title_travel_insurance));

        birthDateField.setOnFocusChanged(new MessageFocusListener(this));
        // The birth date picker opens both through this callback and through the click listener
        // set in setupListeners.
        birthDateField.setOnSelected(new SemiSpinnerCallback() {
            @Override
            public Object apply(Object input) {
                showBirthDatePicker();
                return null;
            }
        });
        // Only the stored Date is dropped; the field's text is not changed by this callback.
        birthDateField.setOnClearCallback(new SemiSpinnerCallback() {
            @Override
            public Object apply(Object input) {
                birthDate = null;
                return null;
            }
        });

        // Only init is called at start; no load step follows here.
        mvpPresenter().init(getIntent());
    }

    public final void bindViews() {
        tariffInfoText = (TextView) findViewById(R.id.tv_tariff_info);
        latinNameField = (ApLabelEditText) findViewById(R.id.et_latin_name);
        latinLastNameField = (ApLabelEditText) findViewById(R.id.et_latin_last_name);
        birthDateField = (ApLabelTextView) findViewById(R.id.et_greg_birth_date);
        passportIdField = (ApLabelEditText) findViewById(R.id.et_passport_id);
    }

    public final void setupListeners() {
        birthDateField.setOnClickListener((view) -> onBirthDateClicked(view));

        APStickyBottomButton nextButton = (APStickyBottomButton) findViewById(R.id.bt_next_step);
        if (nextButton != null) {
            nextButton.setOnClickListener(view -> onNextClicked(view));
        }
    }

    /**
     * Builds a new presenter on each call; this screen's own calls go through mvpPresenter().
     */
    @Override public TravelPassportPresenter getPresenter() {
        return new TravelPassportPresenterImpl();
    }

    @Override public void showHelp() {
        ArrayList<Guide> guides = new ArrayList<>();
        guides.add(new Guide(getString(R.string.HELP_TITLE_INSURANCE_PASSPORT_1), getString(R.string.HELP_BODY_INSURANCE_PASSPORT_1),
                R.drawable.icon5));

        GuideDialog.newInstance(guides).show(getSupportFragmentManager(), "");
    }

    @Override public void showTariffInfo(CharSequence info) {
        tariffInfoText.setText(info);
    }

    @Override public void showLatinNameError(String error) {
        // Focus moves to the inner input before the error is set, so the message appears on the
        // field to correct; the other three error methods work the same way.
        latinNameField.getInnerInput().requestFocus();
        latinNameField.getInnerInput().setError(error);
    }

    @Override public void showLatinLastNameError(String error) {
        latinLastNameField.getInnerInput().requestFocus();
        latinLastNameField.getInnerInput().setError(error);
    }

    @Override public void showBirthDateError(String error) {
        birthDateField.getInnerInput().requestFocus();
        birthDateField.getInnerInput().setError(error);
    }

    @Override public void showPassportIdError(String error) {
        passportIdField.getInnerInput().requestFocus();
        passportIdField.getInnerInput().setError(error);
    }

    @Override public Date getBirthDate() {
        return birthDate;
    }

    @Override public void showBirthDate(Date date) {
        // The false flag picks non-Persian formatting, here and in onDateSet, to match the
        // Gregorian-only picker.
        birthDate = date;
        birthDateField
                .setText(DateFormatter.format(date, false));
    }

    /**
     * Resets the errors on all four inputs, so messages from an earlier submit don't stay once the
     * presenter checks again.
     */
    public final void clearErrors() {
        latinNameField.getInnerInput().setError(null);
        latinLastNameField.getInnerInput().setError(null);
        birthDateField.getInnerInput().setError(null);
        passportIdField.getInnerInput().setError(null);
    }

    /**
     * Wheel-style dialog capped at the current moment and fixed to the Gregorian calendar whatever
     * the app language. A previously picked birthDate becomes its starting point, and the pick
     * returns through onDateSet.
     */
    public void showBirthDatePicker() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        Date currentDate = calendar.getTime();
        // Default selection is 20 years back, earliest selectable date 100 years back
        calendar.roll(Calendar.YEAR, -20);
        Date defaultDate = calendar.getTime();
        // Rolls from the already shifted calendar, so this bound ends up 100 years before now.
        calendar.roll(Calendar.YEAR, -80);
        Date minDate = calendar.getTime();
        Date maxDate = currentDate;

        if (birthDate != null) {
            defaultDate = birthDate;
        }

        new CalendarDateUtils
                .CalendarDialogBuilder(this)
                .setInitialDate(defaultDate)
                .setMinDate(minDate)
                .setStyle(CalendarDateUtils.CalendarStyle.WHEEL)
                .setMaxDate(maxDate)
                .setDateFormat(DateFormat.GREGORIAN)
                .setListener(TravelPassportActivity.this)
                .show();
    }

    @Override
    public void onDateSet(DialogFragment view, long epoch) {
        // dismissAllowingStateLoss does not throw if the activity's state has already been saved.
        view.dismissAllowingStateLoss();
        // The GMT calendar only wraps the epoch; getTime yields the same instant in any time zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.setTimeInMillis(epoch);
        birthDate = calendar.getTime();

        Date selectedDate = birthDate;
        birthDateField
                .setText(DateFormatter.format(selectedDate, false));
    }

    @Override public String getLatinName() {
        return latinNameField.getText().toString();
    }

    @Override public String getLatinLastName() {
        return latinLastNameField.getText().toString();
    }

    @Override public String getPassportId() {
        return passportIdField.getText().toString();
    }

    private void onBirthDateClicked(View view) {
        showBirthDatePicker();
    }

    private void onNextClicked(View view) {
        submitForm();
    }

    /**
     * Errors are cleared before submit, so only the errors the presenter reports for this attempt
     * remain visible.
     */
    public void submitForm() {
        clearErrors();
        mvpPresenter().submit();
    }
}
