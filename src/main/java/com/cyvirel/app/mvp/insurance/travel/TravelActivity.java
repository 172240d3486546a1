package com.cyvirel.app.mvp.insurance.travel;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.persiandate.timedate.DateFormat;
import com.cyvirel.app.models.persistent.frequentlyinput.FrequentlyPerson;
import com.cyvirel.app.models.profile.insurance.travel.Traveler;
import com.cyvirel.app.models.profile.insurance.travel.TravelDuration;
import com.cyvirel.app.models.profile.insurance.travel.VisaType;
import com.cyvirel.app.utils.CalendarDateUtils;
import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete;
import com.cyvirel.app.views.widgets.edittext.ApLabelSpinner;
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView;

import do_.TravelPresenter;
import do_.TravelPresenterImpl;
import do_.TravelView;

import dj.DateFormatter;

import dp.FrequentlyPersonFetcher;

import gj.DatePickerListener;

import hk.ItemListAdapter;

import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import am.PersonSuggestions;

import lj.AppComponent;

import dialogs.AlertDialogFragment;

import o30.ActivityLayouts;
import app.resources3.DrawableIds;
import o30.IdRes;
import o30.StringIds;

import ol.ResultCallback;

import op.LanguageUtil;

import s70.Unit;

import sp.Function;

import zp.FocusChangeHandler;

/**
 * First step of the travel insurance form. It collects national id, birth date, country, duration
 * and visa type, and the presenter takes them on submit.
 */
public class TravelActivity extends BaseTravelActivity<TravelPresenter> implements TravelView,
        TravelerPickerDialog.Listener,
        DatePickerListener,
        PersonSuggestions.Listener {
    public ApLabelAutoComplete nationalIdField;
    public ApLabelTextView birthDateField;
    public ApLabelTextView countryField;
    public ApLabelSpinner durationSpinner;
    public ApLabelSpinner visaTypeSpinner;
    public Date birthDate;
    public List<Traveler> travelers;
    public Traveler selectedTraveler;
    public ItemListAdapter<TravelDuration> durationAdapter;
    public ItemListAdapter<VisaType> visaTypeAdapter;
    public TravelPresenterImpl presenter;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);

        setContentView(ActivityLayouts.activity_insurance_travel);
        bindViews();
        setupListeners();

        setupToolbar(IdRes.toolbar_default);
        setTitle(getString(StringIds.title_travel_insurance));

        birthDateField.setOnFocusChanged(new FocusChangeHandler(this));
        // Selecting the field and tapping it (see setupListeners) both open the same birth date
        // picker.
        birthDateField.setOnSelected(new Function<Void, Void>() {
            @Override
            public Void apply(Void input) {
                showBirthDatePicker();
                return null;
            }
        });
        // Clearing resets both the stored date and the shown text, so getBirthDate returns null
        // afterwards.
        birthDateField.setOnClearCallback(new Function<Void, Void>() {
            @Override
            public Void apply(Void input) {
                birthDate = null;
                birthDateField.setText("");
                return null;
            }
        });

        countryField.setOnFocusChangeListener(new FocusChangeHandler(this));
        countryField.setOnSelected(new Function<Void, Void>() {
            @Override
            public Void apply(Void input) {
                showTravelerPicker();
                return null;
            }
        });
        // Clearing only drops the selected traveler. getSelectedTraveler returns null until a new
        // pick.
        countryField.setOnClearCallback(new Function<Void, Void>() {
            @Override
            public Void apply(Void input) {
                selectedTraveler = null;
                return null;
            }
        });

        FrequentlyPersonFetcher fetcher = new FrequentlyPersonFetcher();
        fetcher.fetch(new ResultCallback<List<FrequentlyPerson>>() {
            @Override
            public void onResult(List<FrequentlyPerson> data) {
                // The result may arrive after the activity began finishing. In that case the
                // inputs are not wired to suggestions.
                if (isFinishing()) {
                    return;
                }

                // Suggestions are bound to the national id and birth date inputs, and this
                // activity receives the chosen person.
                PersonSuggestions.attach(data,
                        true,
                        nationalIdField.getInnerInput(),
                        birthDateField.getInnerInput(),
                        TravelActivity.this);
            }
        });

        // The presenter reads the intent before the initial data is requested.
        mvpPresenter().init(getIntent());
        mvpPresenter().loadInitialData();
    }

    public final void bindViews() {
        nationalIdField = (ApLabelAutoComplete) findViewById(IdRes.et_national_id);
        birthDateField = (ApLabelTextView) findViewById(IdRes.et_birth_date);
        countryField = (ApLabelTextView) findViewById(IdRes.et_country);
        durationSpinner = (ApLabelSpinner) findViewById(IdRes.spn_travel_duration);
        visaTypeSpinner = (ApLabelSpinner) findViewById(IdRes.spn_visa_type);
    }

    public final void setupListeners() {
        birthDateField.setOnClickListener((view) -> onBirthDateClicked(view));
        countryField.setOnClickListener((view) -> onCountryClicked(view));

        APStickyBottomButton nextButton = (APStickyBottomButton) findViewById(IdRes.bt_next_step);
        if (nextButton != null) {
            nextButton.setOnClickListener(view -> onNextClicked(view));
        }
    }

    public void showTravelerPicker() {
        new TravelerPickerDialog().show(getSupportFragmentManager(), "");
    }

    public void showBirthDatePicker() {
        // All picker bounds are computed in GMT, the same zone onDateSet uses to rebuild the
        // chosen date.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        Date currentDate = calendar.getTime();
        // Default selection is 20 years back, earliest selectable date 100 years back
        calendar.roll(Calendar.YEAR, -20);
        Date defaultDate = calendar.getTime();
        // This roll stacks on the previous one. If the current year is Y, defaultDate lands in
        // Y-20 and minDate in Y-100, with month and day kept where valid.
        calendar.roll(Calendar.YEAR, -80);
        Date minDate = calendar.getTime();
        Date maxDate = currentDate;

        // A date chosen earlier reopens the picker on that date instead of the 20-year default.
        if (birthDate != null) {
            defaultDate = birthDate;
        }

        // The picker is bounded from 100 years back up to now. It uses Persian dates when the
        // language setting is Persian and Gregorian otherwise.
        new CalendarDateUtils
                .Builder(this)
                .setDefaultDate(defaultDate)
                .setMinDate(minDate)
                .setStyle(CalendarDateUtils.CalendarStyle.WHEEL)
                .setMaxDate(maxDate)
                .setFormat(LanguageUtil.isPersian(
                        AppComponent.getInstance().getLanguageSetting()) ?
                        DateFormat.PERSIAN : DateFormat.GREGORIAN)
                .setCallback(TravelActivity.this)
                .show();
    }

    @Override
    public void onDateSet(DialogFragment view, long epoch) {
        // Dismissing with state loss allowed avoids an IllegalStateException if the callback fires
        // after the activity state was saved.
        view.dismissAllowingStateLoss();
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.setTimeInMillis(epoch);
        birthDate = calendar.getTime();

        Date selectedDate = birthDate;
        boolean isPersian = LanguageUtil.isPersian(
                AppComponent.getInstance().getLanguageSetting());

        // The shown text uses the same language check as the picker, so both display the same
        // calendar.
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
        mvpPresenter().submit();
    }

    @Override
    public TravelPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onPersonSelected(FrequentlyPerson frequentlyPerson) {
    }

    @Override
    public void showDurations(List<TravelDuration> travelDurations) {
        // A new adapter replaces any earlier one, which moves the spinner's selection back to the
        // first item.
        durationAdapter = new ItemListAdapter<>(this, travelDurations);
        durationSpinner.getInnerSpinner().setAdapter(durationAdapter);
    }

    @Override
    public void showVisaTypes(List<VisaType> visaTypes) {
        visaTypeAdapter = new ItemListAdapter<>(this, visaTypes);
        visaTypeSpinner.getInnerSpinner().setAdapter(visaTypeAdapter);
    }

    @Override
    public void showError(String message) {
        // Without durations and visa types the form can't be filled, so retry reloads the initial
        // data and cancel closes the screen.
        AlertDialogFragment f = AlertDialogFragment.newRetryDialog(
                2,
                getString(StringIds.ap_general_error),
                message,
                getString(StringIds.ap_general_retry),
                getString(StringIds.ap_general_cancel));
        f.setOnRetryListener((i, view) -> onRetryClicked(i, view));
        f.setOnCancelListener(() -> onCancelClicked());
        f.show(getSupportFragmentManager(), "");
    }

    @Override
    public void showErrorDialog(String message) {
        // Unlike showError, this dialog only asks for confirmation and keeps the screen open
        // without reloading.
        AlertDialogFragment.newConfirmDialog(
                2,
                getString(StringIds.ap_general_error),
                message,
                getString(StringIds.ap_general_confirm)
        ).show(getSupportFragmentManager(), "");
    }

    @Override
    public Date getBirthDate() {
        return birthDate;
    }

    @Override
    public void setBirthDate(Date date) {
        birthDate = date;
    }

    @Override
    public void clearBirthDate() {
        // Only the stored value is cleared. The field's text is left as it is.
        birthDate = null;
    }

    @Override
    public void showHelp() {
        ArrayList<Guide> guides = new ArrayList<>();
        guides.add(new Guide(getString(StringIds.HELP_TITLE_INSURANCE_INQUIRY_1),
                getString(StringIds.HELP_BODY_INSURANCE_INQUIRY_1), DrawableIds.icon5));

        GuideDialog.newInstance(guides).show(getSupportFragmentManager(), "");
    }

    @Override
    public Traveler getSelectedTraveler() {
        return selectedTraveler;
    }

    @Override
    public void setSelectedTraveler(Traveler traveler) {
        // Only a non-null traveler updates the field text. Passing null clears the selection but
        // leaves the current text.
        if (traveler != null) {
            boolean isPersian = LanguageUtil.isPersian(
                    AppComponent.getInstance().getLanguageSetting());
            countryField.setText(traveler.getDisplayName(isPersian));
        }
        selectedTraveler = traveler;
    }

    @Override
    public void showNationalIdError(String error) {
        // Focus is requested first because an EditText shows its error popup only while it holds
        // focus.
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
    public List<Traveler> getTravelers() {
        return travelers;
    }

    @Override
    public void setTravelers(List<Traveler> travelers) {
        this.travelers = travelers;
    }

    @Override
    public TravelDuration getDuration() {
        // Requires showDurations to have run. The spinner's selected position indexes the same
        // list given to the adapter.
        return durationAdapter.getItem(durationSpinner.getInnerSpinner().getSelectedItemPosition());
    }

    @Override
    public String getNationalId() {
        return nationalIdField.getText().toString();
    }

    @Override
    public VisaType getVisaType() {
        // Requires showVisaTypes to have run, for the same reason as getDuration.
        return visaTypeAdapter
                .getItem(visaTypeSpinner.getInnerSpinner().getSelectedItemPosition());
    }

    private Unit onRetryClicked(Integer code, View view) {
        mvpPresenter().loadInitialData();
        return null;
    }

    private Unit onCancelClicked() {
        finish();
        return null;
    }
}
