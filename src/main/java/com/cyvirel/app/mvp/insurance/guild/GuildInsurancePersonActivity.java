/*
 * Collects the insured person's national code, birth date, postal code and ownership type for a
 * guild insurance purchase. onActivityCreate binds the layout, attaches the picker and clear
 * callbacks to the birth date field and wires saved persons into the national code field. It then
 * gives the presenter the launching intent before loadPersonData. The chosen birth date lives in
 * selectedDate, which the date picker, its clear callback and the getters and setters all share.
 * The next button calls submitPerson, and the getters and per-field error methods give the
 * presenter access to the fields.
 */
package com.cyvirel.app.mvp.insurance.guild;

import am.FrequentlyPersonBinder;

import analytics.AnalyticsTracker;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.persiandate.timedate.DateFormat;
import com.cyvirel.app.App;
import com.cyvirel.app.utils.CalendarDateUtils;
import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete;
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;
import com.cyvirel.app.views.widgets.edittext.ApLabelSpinner;
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView;
import com.dorlerio.aspardproject.app.R;

import app.base.LanguageExtensionsKt;
import app.callback5.SemiSpinnerCallback;

import dj.DateFormatter;

import dialogs.AlertDialogFragment;

import focus.MessageFocusListener;

import guildinsurance.GuildInsurancePersonPresenter;
import guildinsurance.GuildInsurancePersonPresenterImpl;
import guildinsurance.GuildInsurancePersonView;

import ir.welvotra.android.appayment.core.base.SourceType;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;
import ir.welvotra.android.frequently.entity.FrequentlyPerson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import mvp.BaseMvpActivity;

public class GuildInsurancePersonActivity extends BaseMvpActivity<GuildInsurancePersonPresenter> implements GuildInsurancePersonView, FrequentlyPersonBinder.Callback {

    public ApLabelAutoComplete nationalCodeInput;
    public ApLabelTextView birthDateInput;
    public ApLabelEditText postalCodeInput;
    public ApLabelSpinner ownershipSpinner;
    /**
     * The birth date that was picked or set, or null when none is chosen; the text in
     * birthDateInput is only a formatted copy of it.
     */
    public Date selectedDate;

    /*
    Methods
     */

    public void showDatePicker() {
        // All dates are computed in GMT, and the same Calendar is reused later by the selection
        // callback in onDateSelected.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT"));//now
        Date currentDate = now.getTime();
        // roll changes only the year and keeps month and day. With the current year Y, the default
        // becomes year Y-20 and, after the second roll, the minimum becomes year Y-100; the
        // maximum stays at the current moment.
        now.roll(Calendar.YEAR, -20);//default birth date range
        Date defaultDate = now.getTime();
        now.roll(Calendar.YEAR, -80);//earliest selectable birth date
        Date minimumDate = now.getTime();
        // A date chosen earlier reopens the picker where it was left; otherwise the picker starts
        // 20 years back.
        Date selected = (selectedDate != null) ? selectedDate : defaultDate;

        // The language decides both the picker's calendar system and, through onDateSelected, how
        // the chosen date is printed.
        boolean isPersian = LanguageExtensionsKt.isPersian(App.getLanguageManager());
        new CalendarDateUtils.CalendarDialogBuilder(GuildInsurancePersonActivity.this)
                .setInitialDate(selected)
                .setMinDate(minimumDate)
                .setMaxDate(currentDate)
                .setStyle(CalendarDateUtils.CalendarStyle.WHEEL)
                .setDateFormat(isPersian ? DateFormat.PERSIAN : DateFormat.GREGORIAN)
                .setListener((fragment, time) -> onDateSelected(now, isPersian, fragment, time))
                .show();
    }

    /*
    Click Listeners
     */
    public final void setClickListeners() {
        View birthDateButton = findViewById(R.id.et_birth_date);
        if (birthDateButton != null) {
            birthDateButton.setOnClickListener(view -> onBirthDateClicked(view));
        }

        APStickyBottomButton nextButton = (APStickyBottomButton) findViewById(R.id.bt_next_step);
        if (nextButton != null) {
            nextButton.setOnClickListener(view -> onNextClicked(view));
        }
    }

    /*
    Binders
     */
    public final void bindViews() {
        nationalCodeInput = (ApLabelAutoComplete) findViewById(R.id.et_national_code);
        birthDateInput = (ApLabelTextView) findViewById(R.id.et_birth_date);
        postalCodeInput = (ApLabelEditText) findViewById(R.id.et_postal_code);
        ownershipSpinner = (ApLabelSpinner) findViewById(R.id.spn_ownership);
    }

    /*
    Overrides
     */
    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);

        setContentView(R.layout.activity_guild_fire_insurance_person);
        setupToolbar(R.id.toolbar_default);
        setTitle(getString(R.string.title_purchase_guild_insurance));
        bindViews();
        setClickListeners();

        // The picker opens in two ways: this selection callback and the click listener set in
        // setClickListeners.
        birthDateInput.setOnSelected(new SemiSpinnerCallback() {
            @Override
            public Object apply(Object aVoid) {
                showDatePicker();
                return null;
            }
        });

        // Clearing only nulls selectedDate here, whereas clearBirthDate also empties the text.
        birthDateInput.setOnClearCallback(new SemiSpinnerCallback() {
            @Override
            public Object apply(Object aVoid) {
                selectedDate = null;
                return null;
            }
        });

        birthDateInput.setOnFocusChanged(new MessageFocusListener(this));

        // The saved persons become the national code's suggestions.
        FrequentlyPersonBinder.bind(FrequentlyPersonBinder.savedPersons(), true,
                nationalCodeInput.getInnerInput(),
                birthDateInput.getInnerInput(),
                GuildInsurancePersonActivity.this
        );

        // The intent is handed over before loadPersonData is requested; keep this order.
        getPresenter().initPerson(getIntent());
        getPresenter().loadPersonData();
    }

    @Override
    public void onBackClicked() {
        AnalyticsTracker.INSTANCE.setSourceType(SourceType.USER);
        super.onBackClicked();
    }

    @Override
    public GuildInsurancePersonPresenter createPresenter() {
        return new GuildInsurancePersonPresenterImpl();
    }

    @Override
    public void setOwnershipAdapter(OwnershipAdapter ownershipAdapter) {
        ownershipSpinner.getInnerSpinner().setAdapter(ownershipAdapter);
    }

    @Override
    public String getNationalCode() {
        return nationalCodeInput.getText().toString();
    }

    @Override
    public Date getBirthDate() {
        return selectedDate;
    }

    @Override
    public void clearBirthDate() {
        selectedDate = null;
        birthDateInput.setText("");
    }

    /**
     * A null date stores null and shows empty text. Otherwise the date is formatted for the
     * current language, the same way onDateSelected formats it.
     */
    @Override
    public void setBirthDate(Date birthDate) {
        this.selectedDate = birthDate;
        birthDateInput.setText(birthDate == null ? ""
                : DateFormatter.format(birthDate, LanguageExtensionsKt.isPersian(App.getLanguageManager())));
    }

    @Override
    public String getPostalCode() {
        return postalCodeInput.getText().toString();
    }

    /**
     * Returns the raw spinner index; mapping it to an ownership value is up to the caller.
     */
    @Override
    public int getOwnershipPosition() {
        return ownershipSpinner.getInnerSpinner().getSelectedItemPosition();
    }

    /**
     * Each field error method first focuses the field's inner input and then sets its error
     * message.
     */
    @Override
    public void showNationalCodeError(String message) {
        nationalCodeInput.getInnerInput().requestFocus();
        nationalCodeInput.getInnerInput().setError(message);
    }

    @Override
    public void showBirthDateError(String message) {
        birthDateInput.getInnerInput().requestFocus();
        birthDateInput.getInnerInput().setError(message);
    }

    @Override
    public void showPostalCodeError(String message) {
        postalCodeInput.getInnerInput().requestFocus();
        postalCodeInput.getInnerInput().setError(message);
    }

    @Override
    public void showErrorMessage(String message) {
        AlertDialogFragment ad = AlertDialogFragment.create(2, getString(R.string.ap_general_error), message, getString(R.string.ap_general_confirm));
        ad.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onPersonSelected(FrequentlyPerson frequentlyPerson) {
    }

    @Override
    public void showGuide() {
        ArrayList<Guide> guideList = new ArrayList<>();
        guideList.add(new Guide(getString(R.string.HELP_TITLE_INSURANCE_INQUIRY_1),
                getString(R.string.HELP_BODY_INSURANCE_INQUIRY_1),
                R.drawable.icon5));

        GuideDialog.newInstance(guideList).show(getSupportFragmentManager(), "");
    }
    /*
    Private Methods
     */
    private void onDateSelected(Calendar now, boolean isPersian, DialogFragment fragment, long time) {
        fragment.dismissAllowingStateLoss();

        now.setTimeInMillis(time);
        selectedDate = now.getTime();
        birthDateInput.setText(DateFormatter.format(selectedDate, isPersian));
    }

    private void onBirthDateClicked(View view) {
        showDatePicker();
    }

    /**
     * Only forwards to the presenter.
     */
    private void onNextClicked(View view) {
        getPresenter().submitPerson();
    }
}
