package com.cyvirel.app.mvp.insurance.guild;

import analytics.AnalyticsTracker;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import application.AppComponent;

import callbacks.ResultCallback;

import com.persiandate.timedate.DateFormat;
import com.cyvirel.app.models.persistent.frequentlyinput.FrequentlyPerson;
import com.cyvirel.app.utils.CalendarDateUtils;
import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete;
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;
import com.cyvirel.app.views.widgets.edittext.ApLabelSpinner;
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView;

import dates.DateFormatter;

import dialogs.AlertDialogFragment;

import frequent.FrequentPersonUtils;

import functions.SimpleFunction;

import guildinsurance.GuildInsurancePersonPresenter;
import guildinsurance.GuildInsurancePersonPresenterImpl;
import guildinsurance.GuildInsurancePersonView;
import guildinsurance.OwnershipAdapter;

import ir.welvotra.android.appayment.core.base.SourceType;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import listeners.FocusListener;

import persons.FrequentPersonLoader;

import resources.ActivityLayouts;
import app.resources3.DrawableIds;
import resources.StringIds;
import resources.ViewIds;

import utils.LanguageUtil;

/**
 * Collects the national code, birth date, postal code and ownership type for guild insurance. It
 * offers autocomplete from previously used persons.
 */
public class GuildInsurancePersonActivity extends BaseGuildInsuranceActivity<GuildInsurancePersonPresenter> implements GuildInsurancePersonView, FrequentPersonUtils.PersonSelectedListener {

    public ApLabelAutoComplete nationalCodeInput;
    public ApLabelTextView birthDateInput;
    public ApLabelEditText postalCodeInput;
    public ApLabelSpinner ownershipSpinner;
    @Inject
    public GuildInsurancePersonPresenterImpl presenter;
    /**
     * This is the birth date reported to the presenter; the field's text is only its display. It
     * is null when nothing has been picked or the field was cleared.
     */
    public Date selectedDate;

    /*
    Methods
     */

    public void showDatePicker() {
        // All picker bounds are computed in GMT from the same Calendar, which is reused later to
        // convert the picked time.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT"));//now
        Date currentDate = now.getTime();
        // The first roll gives the default selection of 20 years ago. The second rolls 80 more, so
        // the earliest allowed date is 100 years back. For a current year Y, the default is in
        // Y-20 and the minimum in Y-100.
        now.roll(Calendar.YEAR, -20);//default birth date range
        Date defaultDate = now.getTime();
        now.roll(Calendar.YEAR, -80);//earliest selectable birth date
        Date minimumDate = now.getTime();
        // Reopening the picker starts from the previously chosen date if there is one.
        Date selected = (selectedDate != null) ? selectedDate : defaultDate;

        // The picker and the formatted text both follow the app language: Persian calendar for
        // Persian, Gregorian otherwise.
        boolean isPersian = LanguageUtil.isPersian(AppComponent.getInstance().getLanguage());
        new CalendarDateUtils.Builder(GuildInsurancePersonActivity.this)
                .setSelectedDate(selected)
                .setMinDate(minimumDate)
                .setMaxDate(currentDate)
                .setStyle(CalendarDateUtils.CalendarStyle.WHEEL)
                .setDateFormat(isPersian ? DateFormat.PERSIAN : DateFormat.GREGORIAN)
                .setOnDateSelected((fragment, time) -> onDateSelected(now, isPersian, fragment, time))
                .show();
    }

    /*
    Click Listeners
     */
    public final void setClickListeners() {
        View birthDateButton = findViewById(ViewIds.et_birth_date);
        if (birthDateButton != null) {
            birthDateButton.setOnClickListener(view -> onBirthDateClicked(view));
        }

        APStickyBottomButton nextButton = (APStickyBottomButton) findViewById(ViewIds.bt_next_step);
        if (nextButton != null) {
            nextButton.setOnClickListener(view -> onNextClicked(view));
        }
    }

    /*
    Binders
     */
    public final void bindViews() {
        nationalCodeInput = (ApLabelAutoComplete) findViewById(ViewIds.et_national_code);
        birthDateInput = (ApLabelTextView) findViewById(ViewIds.et_birth_date);
        postalCodeInput = (ApLabelEditText) findViewById(ViewIds.et_postal_code);
        ownershipSpinner = (ApLabelSpinner) findViewById(ViewIds.spn_ownership);
    }

    /*
    Overrides
     */
    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);

        setContentView(ActivityLayouts.activity_guild_fire_insurance_person);
        setupToolbar(ViewIds.toolbar_default);
        setTitle(getString(StringIds.title_purchase_guild_insurance));
        bindViews();
        setClickListeners();

        // The date can be opened both from this selection callback and from the click listener set
        // in setClickListeners.
        birthDateInput.setOnSelected(new SimpleFunction<Void, Void>() {
            @Override
            public Void apply(Void aVoid) {
                showDatePicker();
                return null;
            }
        });

        // Clearing the field also drops selectedDate so getBirthDate returns null, not a stale
        // value.
        birthDateInput.setOnClearCallback(new SimpleFunction<Void, Void>() {
            @Override
            public Void apply(Void aVoid) {
                selectedDate = null;
                return null;
            }
        });

        birthDateInput.setOnFocusChanged(new FocusListener(this));

        // Results arrive through a callback. If the activity is already finishing by then, the
        // views are left untouched.
        new FrequentPersonLoader().load(new ResultCallback<List<FrequentlyPerson>>() {
            @Override
            public void onResult(List<FrequentlyPerson> frequentlyPeople) {
                if (isFinishing()) {
                    return;
                }

                FrequentPersonUtils.setupAutoComplete(frequentlyPeople, true,
                        nationalCodeInput.getInnerInput(),
                        birthDateInput.getInnerInput(),
                        GuildInsurancePersonActivity.this
                );
            }
        });

        // The presenter is initialised from the intent before loadPersonData reads that state.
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
        return presenter;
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
    }

    @Override
    public void setBirthDate(Date birthDate) {
        this.selectedDate = birthDate;
    }

    @Override
    public String getPostalCode() {
        return postalCodeInput.getText().toString();
    }

    @Override
    public int getOwnershipPosition() {
        // Passes through the spinner's selected index, which is -1 when nothing is selected.
        return ownershipSpinner.getInnerSpinner().getSelectedItemPosition();
    }

    @Override
    public void showNationalCodeError(String message) {
        // Focus is moved to the field before the error is set so the error is shown on the field
        // the user is taken to.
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
        AlertDialogFragment ad = AlertDialogFragment.create(2, getString(StringIds.ap_general_error), message, getString(StringIds.ap_general_confirm));
        ad.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onPersonSelected(FrequentlyPerson frequentlyPerson) {
    }

    @Override
    public void showGuide() {
        ArrayList<Guide> guideList = new ArrayList<>();
        guideList.add(new Guide(getString(StringIds.HELP_TITLE_INSURANCE_INQUIRY_1),
                getString(StringIds.HELP_BODY_INSURANCE_INQUIRY_1),
                DrawableIds.icon5));

        GuideDialog.newInstance(guideList).show(getSupportFragmentManager(), "");
    }
    /*
    Private Methods
     */
    private void onDateSelected(Calendar now, boolean isPersian, DialogFragment fragment, long time) {
        // dismissAllowingStateLoss avoids a crash if the selection lands after the activity's
        // state was saved.
        fragment.dismissAllowingStateLoss();

        // Overwrites the rolled Calendar with the picked instant, so the earlier year rolls do not
        // affect the result.
        now.setTimeInMillis(time);
        selectedDate = now.getTime();
        birthDateInput.setText(DateFormatter.format(selectedDate, isPersian));
    }

    private void onBirthDateClicked(View view) {
        showDatePicker();
    }

    private void onNextClicked(View view) {
        getPresenter().submitPerson();
    }
}
