/*
 * Collects a traveller's national id, birth date, destination country, travel duration and visa
 * type for travel insurance, and passes them to a TravelPresenter. The presenter fills the
 * spinners through showDurations and showVisaTypes and stores the country list through
 * setTravelers. It reads the form through the getters and marks bad input with the show...Error
 * methods, which focus the field. birthDate and selectedTraveler hold the picked values apart from
 * the fields' text. The date dialog, the country dialog and setBirthDate set them, and the fields'
 * clear callbacks reset them. In the error dialog, retry reloads the initial data and cancel
 * closes the screen.
 */
package com.cyvirel.app.mvp.insurance.travel;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import am.FrequentlyPersonBinder;

import com.persiandate.timedate.DateFormat;
import com.cyvirel.app.App;
import com.cyvirel.app.models.profile.insurance.travel.TravelCountry;
import com.cyvirel.app.models.profile.insurance.travel.TravelDuration;
import com.cyvirel.app.models.profile.insurance.travel.TravelVisaType;
import com.cyvirel.app.utils.CalendarDateUtils;
import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete;
import com.cyvirel.app.views.widgets.edittext.ApLabelSpinner;
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView;
import com.dorlerio.aspardproject.app.R;

import do_.TravelPresenter;
import do_.TravelPresenterImpl;
import do_.TravelView;

import dj.DateFormatter;

import app.base.LanguageExtensionsKt;
import app.callback5.SemiSpinnerCallback;
import app.ui.yearpicker.DateFilter;

import hk.ItemListAdapter;

import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;
import ir.welvotra.android.frequently.entity.FrequentlyPerson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import dialogs.AlertDialogFragment;

import focus.MessageFocusListener;

import kotlin.Unit;

import mvp.BaseMvpActivity;

public class TravelActivity extends BaseMvpActivity<TravelPresenter> implements TravelView,
        TravelCountryDialog.CountrySelectionListener,
        DateFilter,
        FrequentlyPersonBinder.Callback {
    public ApLabelAutoComplete nationalIdField;
    public ApLabelTextView birthDateField;
    public ApLabelTextView countryField;
    public ApLabelSpinner durationSpinner;
    public ApLabelSpinner visaTypeSpinner;
    /**
     * Picked birth date, kept apart from the field's display text; null until something is picked,
     * and null again after a clear.
     */
    public Date birthDate;
    /**
     * Country list stored by setTravelers and handed back by getCountries.
     */
    public List<TravelCountry> travelers;
    /**
     * Country chosen in TravelCountryDialog and reported through onCountrySelected; null after the
     * field is cleared.
     */
    public TravelCountry selectedTraveler;
    /**
     * Built in showDurations; getDuration maps the spinner position back to an item through it, so
     * it has to be set before the form is read.
     */
    public ItemListAdapter<TravelDuration> durationAdapter;
    public ItemListAdapter<TravelVisaType> visaTypeAdapter;

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);

        // The layout is set before bindViews because the fields are found by id in it, and every
        // later step uses those fields.
        setContentView(R.layout.activity_insurance_travel);
        bindViews();
        setupListeners();

        setupToolbar(R.id.toolbar_default);
        setTitle(getString(R.string.title_travel_insurance));

        birthDateField.setOnFocusChanged(new MessageFocusListener(this));
        // The birth date and country fields open their pickers both through this onSelected
        // callback and through the plain click listeners set in setupListeners.
        birthDateField.setOnSelected(new SemiSpinnerCallback() {
            @Override
            public Object apply(Object input) {
                showBirthDatePicker();
                return null;
            }
        });
        // Clearing drops the stored Date as well as the text, so getBirthDate returns null
        // afterwards.
        birthDateField.setOnClearCallback(new SemiSpinnerCallback() {
            @Override
            public Object apply(Object input) {
                birthDate = null;
                birthDateField.setText("");
                return null;
            }
        });

        countryField.setOnFocusChangeListener(new MessageFocusListener(this));
        countryField.setOnSelected(new SemiSpinnerCallback() {
            @Override
            public Object apply(Object input) {
                showTravelerPicker();
                return null;
            }
        });
        // Clearing the country only resets selectedTraveler; this callback does not change
        // countryField's text.
        countryField.setOnClearCallback(new SemiSpinnerCallback() {
            @Override
            public Object apply(Object input) {
                selectedTraveler = null;
                return null;
            }
        });

        // Passes the saved persons list and the inner inputs of the national-id and birth-date
        // fields to FrequentlyPersonBinder, with this activity as the callback; onPersonSelected
        // here does nothing with a pick.
        FrequentlyPersonBinder.bind(FrequentlyPersonBinder.savedPersons(),
                true,
                nationalIdField.getInnerInput(),
                birthDateField.getInnerInput(),
                TravelActivity.this);

        // init gets the intent before loadInitialData runs.
        getPresenter().init(getIntent());
        getPresenter().loadInitialData();
    }

    public final void bindViews() {
        nationalIdField = (ApLabelAutoComplete) findViewById(R.id.et_national_id);
        birthDateField = (ApLabelTextView) findViewById(R.id.et_birth_date);
        countryField = (ApLabelTextView) findViewById(R.id.et_country);
        durationSpinner = (ApLabelSpinner) findViewById(R.id.spn_travel_duration);
        visaTypeSpinner = (ApLabelSpinner) findViewById(R.id.spn_visa_type);
    }

    public final void setupListeners() {
        birthDateField.setOnClickListener((view) -> onBirthDateClicked(view));
        countryField.setOnClickListener((view) -> onCountryClicked(view));

        APStickyBottomButton nextButton = (APStickyBottomButton) findViewById(R.id.bt_next_step);
        if (nextButton != null) {
            nextButton.setOnClickListener(view -> onNextClicked(view));
        }
    }

    public void showTravelerPicker() {
        new TravelCountryDialog().show(getSupportFragmentManager(), "");
    }

    /**
     * Opens a wheel-style dialog capped at the current moment. It starts at the previously picked
     * birthDate if there is one, uses the Persian or Gregorian calendar according to the app
     * language, and returns the pick through onDateSet.
     */
    public void showBirthDatePicker() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        Date currentDate = calendar.getTime();
        // Default selection is 20 years back, earliest selectable date 100 years back
        calendar.roll(Calendar.YEAR, -20);
        Date defaultDate = calendar.getTime();
        // This roll starts from the calendar that was already rolled back 20 years, which is how
        // the lower bound reaches 100 years.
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
                .setDateFormat(LanguageExtensionsKt.isPersian(App.getLanguageManager()) ?
                        DateFormat.PERSIAN : DateFormat.GREGORIAN)
                .setListener(TravelActivity.this)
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
        boolean isPersian = LanguageExtensionsKt.isPersian(App.getLanguageManager());

        // The display text follows the app language (Persian or Gregorian format), while birthDate
        // keeps the raw instant.
        birthDateField
                .setText(DateFormatter.format(selectedDate, isPersian));
    }

    private void onBirthDateClicked(View view) {
        showBirthDatePicker();
    }

    private void onCountryClicked(View view) {
        showTravelerPicker();
    }

    private void onNextClicked(View view) {
        getPresenter().submit();
    }

    @Override
    public TravelPresenter createPresenter() {
        return new TravelPresenterImpl();
    }

    @Override
    public void onPersonSelected(FrequentlyPerson frequentlyPerson) {
    }

    @Override
    public void showDurations(List<TravelDuration> travelDurations) {
        // A new adapter replaces any earlier one, so calling this again resets the spinner's items
        // and selection.
        durationAdapter = new ItemListAdapter<>(this, travelDurations);
        durationSpinner.getInnerSpinner().setAdapter(durationAdapter);
    }

    @Override
    public void showVisaTypes(List<TravelVisaType> visaTypes) {
        visaTypeAdapter = new ItemListAdapter<>(this, visaTypes);
        visaTypeSpinner.getInnerSpinner().setAdapter(visaTypeAdapter);
    }

    @Override
    public void showError(String message) {
        AlertDialogFragment f = AlertDialogFragment.newRetryDialog(
                2,
                getString(R.string.ap_general_error),
                message,
                getString(R.string.ap_general_retry),
                getString(R.string.ap_general_cancel));
        f.setOnRetryListener((i, view) -> onRetryClicked(i, view));
        f.setOnCancelListener(() -> onCancelClicked());
        f.show(getSupportFragmentManager(), "");
    }

    @Override
    public void showErrorDialog(String message) {
        AlertDialogFragment.createConfirmDialog(
                2,
                getString(R.string.ap_general_error),
                message,
                getString(R.string.ap_general_confirm)
        ).show(getSupportFragmentManager(), "");
    }

    @Override
    public Date getBirthDate() {
        return birthDate;
    }

    @Override
    public void setBirthDate(Date date) {
        birthDate = date;
        // A null date empties the field instead of being formatted.
        birthDateField.setText(date == null ? ""
                : DateFormatter.format(date, LanguageExtensionsKt.isPersian(App.getLanguageManager())));
    }

    @Override
    public void clearBirthDate() {
        // Clears both the stored value and the field's text.
        birthDate = null;
        birthDateField.setText("");
    }

    @Override
    public void showGuide() {
        ArrayList<Guide> guides = new ArrayList<>();
        guides.add(new Guide(getString(R.string.HELP_TITLE_INSURANCE_INQUIRY_1),
                getString(R.string.HELP_BODY_INSURANCE_INQUIRY_1), R.drawable.icon5));

        GuideDialog.newInstance(guides).show(getSupportFragmentManager(), "");
    }

    @Override
    public TravelCountry getSelectedTraveler() {
        return selectedTraveler;
    }

    @Override
    public void onCountrySelected(TravelCountry traveler) {
        // A null country keeps the field's old text but still resets selectedTraveler to null.
        if (traveler != null) {
            boolean isPersian = LanguageExtensionsKt.isPersian(App.getLanguageManager());
            countryField.setText(traveler.name(isPersian));
        }
        selectedTraveler = traveler;
    }

    @Override
    public void showNationalIdError(String error) {
        // Focus moves to the inner input first, so the error shows on the field the user has to
        // correct; the other error methods follow the same pattern.
        nationalIdField.getInnerInput().requestFocus();
        nationalIdField.getInnerInput().setError(error);
    }

    @Override
    public void showBirthDateError(String error) {
        birthDateField.getInnerInput().requestFocus();
        birthDateField.getInnerInput().setError(error);
    }

    @Override
    public void showCountryError(String error) {
        countryField.getInnerInput().requestFocus();
        countryField.getInnerInput().setError(error);
    }

    @Override
    public List<TravelCountry> getCountries() {
        return travelers;
    }

    @Override
    public void setTravelers(List<TravelCountry> travelers) {
        this.travelers = travelers;
    }

    @Override
    public TravelDuration getDuration() {
        // Maps the spinner's selected position to the matching item of durationAdapter, which
        // showDurations must already have built.
        return durationAdapter.getItem(durationSpinner.getInnerSpinner().getSelectedItemPosition());
    }

    @Override
    public String getNationalId() {
        return nationalIdField.getText().toString();
    }

    @Override
    public TravelVisaType getVisaType() {
        // Same lookup as getDuration, through the adapter built in showVisaTypes.
        return visaTypeAdapter
                .getItem(visaTypeSpinner.getInnerSpinner().getSelectedItemPosition());
    }

    /**
     * Retry repeats loadInitialData. Cancel, below, finishes the activity. Both return null typed
     * as Unit for the Kotlin listener.
     */
    private Unit onRetryClicked(Integer code, View view) {
        getPresenter().loadInitialData();
        return null;
    }

    private Unit onCancelClicked() {
        finish();
        return null;
    }
}
