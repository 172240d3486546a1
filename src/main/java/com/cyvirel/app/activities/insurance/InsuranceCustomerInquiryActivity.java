/*
 * Collects a national id, a birth date and, when the insurance code is 10, a postal code; checks
 * them; asks the server about the customer; and turns the answer into the inputs of the confirm
 * screen. onCreateContent reads the extras before binding views, because the extras decide whether
 * the postal code field is shown. It then wires the date picker, the clear callback and the
 * saved-person suggestions, all of which set or clear birthDate. submitInquiry checks the fields
 * in a fixed order and stops at the first failure, then sends InquiryInsuranceCustomer. Its
 * onErrorEvent callback builds the summary texts, an InsuranceRequest and a FrequentlyPerson, and
 * starts InsuranceConfirmActivity, handing the plan over through that class's static field.
 */
package com.cyvirel.app.activities.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import am.FrequentlyPersonBinder;

import com.google.gson.Gson;
import com.persiandate.timedate.DateFormat;
import com.cyvirel.app.models.insurance.InquiryPerson;
import com.cyvirel.app.models.insurance.InsurancePlan;
import com.cyvirel.app.models.profile.insurance.InsuranceRequest;
import com.cyvirel.app.utils.CalendarDateUtils;
import com.cyvirel.app.views.widgets.SemiSpinnerTextView;
import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete;
import com.dorlerio.aspardproject.app.R;

import dj.DateFormatter;

import ir.welvotra.android.appayment.core.base.SourceType;
import ir.welvotra.android.core.currency.CurrencyUtils;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;
import ir.welvotra.android.frequently.entity.FrequentlyPerson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import analytics.AnalyticsTracker;
import analytics.tracking.AnalyticsDispatcher;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;

import com.cyvirel.app.App;
import app.api.ApiRequestConfigBuilder;
import app.api.BaseRequestInterceptor;
import app.base.LanguageExtensionsKt;
import app.callback5.SemiSpinnerCallback;
import app.ui.yearpicker.DateFilter;

import base.AppBaseActivity;

import dialogs.AlertDialogFragment;

import focus.MessageFocusListener;

import ir.welvotra.android.api.AppApiService;

import org.json.JSONObject;

import app.logging.AppLogger;
import app.util2.NumberUtils;

import listeners.ClickListenerFactory;

/**
 * As FrequentlyPersonBinder's callback this screen receives date selection and clearing from the
 * suggestion binding and stores the result in birthDate.
 */
public class InsuranceCustomerInquiryActivity extends AppBaseActivity implements View.OnClickListener,
        FrequentlyPersonBinder.Callback {

    public String title;
    public String planTitle;
    /**
     * Read from "string_id" with 0 when absent; it goes into the request as text and picks the
     * analytics event after the inquiry.
     */
    public long insuranceTypeId;
    /**
     * Read from "string_code" with 0 when absent; only the value 10 turns on postal code handling.
     */
    public long insuranceCode;
    public String amount;
    public String planId;
    /**
     * Selected birth date; the picker and onDateSelected set it, while clearCallback and
     * onDateCleared null it. Validation and the saved person's birth time both read it.
     */
    public Date birthDate;

    /**
     * Stays false unless readIntentExtras sees insurance code 10; it controls the field's
     * visibility, its validation and the "pc" key of the person JSON.
     */
    public boolean postalCodeRequired = false;
    public EditText postalCodeInput;
    public View postalCodeLayout;

    public ApLabelAutoComplete nationalIdInput;
    public SemiSpinnerTextView birthDateView;
    public View birthDayLayout;
    public APStickyBottomButton inquiryButton;

    /**
     * Filled from the "insurancePlan" parcelable extra, read again in the inquiry callback, and
     * copied to InsuranceConfirmActivity.insurancePlan before that screen starts.
     */
    public static InsurancePlan insurancePlan;

    @Override
    public void showHelp() {
        ArrayList<Guide> guides = new ArrayList<>();
        guides.add(new Guide(getString(R.string.HELP_TITLE_INSURANCE_INQUIRY_1), getString(R.string.HELP_BODY_INSURANCE_INQUIRY_1), R.drawable.icon5));
        GuideDialog dialog = GuideDialog.newInstance(guides);
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onCreateContent(Bundle state) {
        super.onCreateContent(state);
        setContentView(R.layout.activity_insurance_customer_inquiry);

        initToolbar(R.id.toolbar_default);
        setTitle(R.string.title_insurance_customer_inquiry_activity);

        // Has to run before the visibility check below, because that check reads
        // postalCodeRequired, which is set here.
        readIntentExtras();

        bindViews();

        // Clearing the field through its clear action nulls birthDate, so validation then reports
        // an empty date.
        birthDateView.setOnClearCallback(clearCallback);

        if (!postalCodeRequired)
            postalCodeLayout.setVisibility(View.GONE);

        // Selecting the date field opens the picker instead of accepting typed text.
        birthDateView.setOnSelected(new SemiSpinnerCallback() {
            @Override
            public Object apply(Object param) {
                showBirthDatePicker();
                return null;
            }
        });

        birthDateView.setOnFocusChangeListener(new MessageFocusListener(this));
        birthDayLayout.setOnClickListener(ClickListenerFactory.create(this));
        inquiryButton.setOnClickListener(ClickListenerFactory.create(this));

        // The saved persons (the frequently-input store's active persons) become the national id
        // field's suggestions.
        FrequentlyPersonBinder.bind(FrequentlyPersonBinder.savedPersons(), true,
                nationalIdInput.getInnerInput(),
                birthDateView,
                InsuranceCustomerInquiryActivity.this);

    }

    public final void readIntentExtras() {
        title = getIntent().getStringExtra("string_title");
        planTitle = getIntent().getStringExtra("plan_title");

        insuranceTypeId = getIntent().getLongExtra("string_id", 0);
        insuranceCode = getIntent().getLongExtra("string_code", 0);

        planId = getIntent().getStringExtra("plan_id");
        amount = getIntent().getStringExtra("amount");

        insurancePlan = (InsurancePlan) getIntent().getParcelableExtra("insurancePlan");

        //If insurance code is 10, require postal code
        if (insuranceCode == 10)
            postalCodeRequired = true;
    }

    public final void bindViews() {
        nationalIdInput = (ApLabelAutoComplete) findViewById(R.id.edt_national_id);

        birthDateView = (SemiSpinnerTextView) findViewById(R.id.edt_birth_date);
        // The keyboard is hidden through the date view's window token, since the birth date is
        // entered through the picker.
        inputMethodManager.hideSoftInputFromWindow(birthDateView.getWindowToken(), 0);

        postalCodeInput = (EditText) findViewById(R.id.edt_postal_code);

        postalCodeLayout = findViewById(R.id.lyt_postal_code);
        birthDayLayout = findViewById(R.id.lyt_birth_day);

        inquiryButton = (APStickyBottomButton) findViewById(R.id.btn_inquiry);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_inquiry) {
            try {
                // Any exception from building or sending the inquiry is logged and printed instead
                // of propagating out of the click handler.
                submitInquiry();
            } catch (Exception e) {
                AppLogger.logException(e);
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.lyt_birth_day) {
            showBirthDatePicker();
        }
    }

    @Override
    public void onFinish() {
        AnalyticsTracker.INSTANCE.setSourceType(SourceType.USER);
        super.onFinish();
    }

    /**
     * Nothing happens on a picked person here; birthDate changes only through onDateSelected and
     * onDateCleared.
     */
    @Override
    public void onPersonSelected(FrequentlyPerson person) {
    }

    @Override
    public void onDateSelected(Date date) {
        this.birthDate = date;
    }

    @Override
    public void onDateCleared() {
        this.birthDate = null;
    }

    /**
     * Builds {"id": nationalId, "bd": birthDay} and adds "pc" only when the postal code is
     * required; if a put fails, the error is logged and the object built so far is returned.
     */
    public final JSONObject buildPersonJson(String nationalId, String birthDay, String postalCode) {
        JSONObject personJson = new JSONObject();

        try {
            personJson.put("id", nationalId);
            personJson.put("bd", birthDay);

            if (postalCodeRequired)
                personJson.put("pc", postalCode);

        } catch (Exception ex) {
            AppLogger.logException(ex);
            ex.printStackTrace();
        }

        return personJson;
    }

    /**
     * Created as an instance field initializer, so it already exists when onCreateContent passes
     * it to the date view.
     */
    public final SemiSpinnerCallback clearCallback = new SemiSpinnerCallback() {
        @Override
        public Object apply(Object param) {
            birthDate = null;
            return null;
        }
    };

    public void submitInquiry() {
        //if is there any error in inputs, flag it as true
        boolean isError = false;

        String nationalId = nationalIdInput.getText().toString();
        // Formatted before validation; with no birth date it is empty.
        String birthDay = birthDate == null ? "" : DateFormatter.format(birthDate, true);
        // Read even when the postal code field is hidden; the value is still stored in the
        // request.
        String postalCode = postalCodeInput.getText().toString();

        // Only the first failing check marks its field and takes focus; later fields are not
        // checked. For example, a 5-character national id gets the short-input error and the birth
        // date is not examined.
        if (nationalId.isEmpty()) {
            isError = true;
            nationalIdInput.requestFocus();
            nationalIdInput.getInnerInput().setError(getString(R.string.error_empty_input));
        } else if (nationalId.length() < 10) {    //10 -> the length of NationalId
            isError = true;
            nationalIdInput.requestFocus();
            nationalIdInput.getInnerInput().setError(getString(R.string.error_short_input));
        } else if (birthDay.isEmpty()) {
            isError = true;
            birthDateView.requestFocus();
            birthDateView.setError(getString(R.string.error_empty_input));
        } else if (birthDate == null || birthDate.after(new Date())) {
            isError = true;
            birthDateView.requestFocus();
            birthDateView.setError(getString(R.string.error_date_can_not_be_after_today));
        } else if (postalCodeRequired && postalCode.isEmpty()) {
            isError = true;
            postalCodeInput.requestFocus();
            postalCodeInput.setError(getString(R.string.error_empty_input));
        } else if (postalCodeRequired && postalCode.length() != 10) {
            isError = true;
            postalCodeInput.requestFocus();
            postalCodeInput.setError(getString(R.string.error_postal_code_must_ten_digit));
        }

        if (!isError) {
            // The inquiry (InquiryInsuranceCustomer) sends only national id and birth day. The
            // postal code goes only into the person JSON and the payment request.
            // Progress is shown before the call and dismissed when it answers.
            showLoading();
            // The opcode selects the inquiry, and the tags carry the national id and the formatted
            // birth day, in that order.
            ApiRequestConfigBuilder builder = new ApiRequestConfigBuilder();
            builder.setOpcode(RequestType.InquiryInsuranceCustomer.INSTANCE);
            builder.setTags(new String[]{nationalId, birthDay});
            App.getComponent().getServiceFactory().create(AppApiService.class).call(builder.build())
                    .enqueue(new BaseRequestInterceptor() {
                @Override
                public void onViewEvent(ApiError error) {
                    hideLoading();

                    if (isActivityDestroyed()) {
                        return;
                    }
                    // A null error gives the dialog a null message, leaving only the failure title
                    // and the confirm button.
                    AlertDialogFragment.newInstance(2, getString(R.string.ap_general_failed_title),
                            error == null ? null : error.getErrorMessage(),
                            getString(R.string.ap_general_confirm))
                            .show(getSupportFragmentManager(), "");
                }

                @Override
                public void onErrorEvent(ApiResponse response) {
                    hideLoading();
                    if (isActivityDestroyed()) {
                        return;
                    }
                    // Index 0 is a message to show under the person details and index 1 is server
                    // data to forward in the request, so at least two entries are read.
                    String[] parts = response.getErrorDetails();
                    String message = parts[0];
                    String serverData = parts[1];

                    // Without error JSON an empty InquiryPerson is used, so the saved person's
                    // name comes from that object's defaults.
                    InquiryPerson inquiryPerson = response.getErrorJson() == null ? new InquiryPerson()
                            : new Gson().fromJson(response.getErrorJson().toString(), InquiryPerson.class);

                    // The coverage line is formed only when the plan has a non-empty amount under
                    // key 999 and a non-empty base name; otherwise insuranceInfo stays null and is
                    // left out of every text below.
                    String insuranceAmountStr = insurancePlan.getAmountsByPlanId().get((long) 999);
                    String insuranceTitle = insurancePlan.getBaseName();
                    String insuranceInfo = null;
                    if (insuranceAmountStr != null && !insuranceAmountStr.isEmpty() &&
                            insuranceTitle != null && !insuranceTitle.isEmpty()) {
                        insuranceInfo = insuranceTitle + ": " + CurrencyUtils.formatNumber(insuranceAmountStr) + getString(R.string.amount_unit);
                    }

                    // The person summary lists the national id, the birth date text as displayed
                    // in the field (not the birthDay sent to the server), and the postal code
                    // whenever it is required.
                    String personInfo = "";
                    if (!nationalId.isEmpty()) {
                        personInfo += getString(R.string.lbl_national_id) + ": " + nationalId;
                    }

                    if (!birthDateView.getText().toString().isEmpty()) {
                        personInfo += "\n" + getString(R.string.lbl_birth_date) + ": " + birthDateView.getText().toString();
                    }

                    if (postalCodeRequired) {
                        if (insuranceTypeId == 10)
                            personInfo += "\n" + getString(R.string.location_postal_code) + ": " + postalCode;
                        else
                            personInfo += "\n" + getString(R.string.location_postal_code) + ": " + postalCode;

                    }

                    // The server message is added only to the copy shown on the confirm screen;
                    // the request's person info gets the text without it.
                    String personInfoWithMessage = personInfo;
                    if (message != null) {
                        personInfoWithMessage += "\n" + message;
                    }

                    String purchaseInfo = getString(R.string.purchase_insurance);

                    String insuranceAmountString = new StringBuilder()
                            .append(getString(R.string.amount_label))
                            .append(CurrencyUtils.formatNumber(amount))
                            .append(" ")
                            .append(getString(R.string.amount_unit))
                            .toString();

                    purchaseInfo += "\n" + title + "(" + planTitle + ")";

                    if (insuranceInfo != null) {
                        purchaseInfo += "\n" + insuranceInfo;
                    }

                    // Becomes the confirm screen's "insurance_info" text: the insurance label with
                    // title(planTitle), the formatted amount line, and the coverage line when one
                    // exists.
                    String insuranceInfoForHistory = getString(R.string.lbl_insurance) + title + "(" + planTitle + ")\n" + insuranceAmountString;
                    if (insurancePlan != null && insuranceInfo != null) {
                        insuranceInfoForHistory += "\n" + insuranceInfo;
                    }

                    // The person built here travels inside the request as local extra info; it
                    // gets the entered national id, the name from the inquiry answer under both
                    // name flags, and birthDate's millisecond time.
                    FrequentlyPerson personToSave = new FrequentlyPerson();
                    personToSave.setNationalCode(nationalId);
                    personToSave.setName(inquiryPerson.getName(), false);
                    personToSave.setName(inquiryPerson.getName(), true);

                    personToSave.setBirthDate(birthDate.getTime());

                    Intent intent = new Intent(InsuranceCustomerInquiryActivity.this, InsuranceConfirmActivity.class);

                    // Set before startActivity so the confirm screen's onCreateContent can decide
                    // whether to offer the sub plan detail row.
                    InsuranceConfirmActivity.insurancePlan = insurancePlan;

                    intent.putExtra("insurance_info", insuranceInfoForHistory);
                    intent.putExtra("person_info", personInfoWithMessage);
                    intent.putExtra("amount", amount);

                    // The confirm screen parses this request back from its own intent and copies
                    // it into the payment intent, so everything payment needs has to be set here;
                    // coverage info may be null.
                    InsuranceRequest insuranceRequest = new InsuranceRequest();
                    insuranceRequest.setInsuranceStringId(String.valueOf(insuranceTypeId));
                    insuranceRequest.setInsurancePlanId(planId);
                    insuranceRequest.setInsuranceName(title);
                    insuranceRequest.setInsurancePlanName(planTitle);
                    insuranceRequest.setNationalId(nationalId);
                    insuranceRequest.setCoverageInfo(insuranceInfo);
                    insuranceRequest.setPersonInfo(personInfo);
                    insuranceRequest.setBirthDay(birthDay);
                    insuranceRequest.setAmount(NumberUtils.toLong(amount));
                    insuranceRequest.setServerData(serverData);

                    insuranceRequest.setPostalCode(postalCode);

                    insuranceRequest.setLocalExtraInfoStr(personToSave);
                    insuranceRequest.putIntoIntent(intent);

                    // The same type ids as the confirm screen's switch, but with different event
                    // names; any other id sends no event.
                    switch (String.valueOf(insuranceTypeId)) {
                        case "11":
                            AnalyticsDispatcher.INSTANCE.trackEvent("IN_CTF", new Bundle());
                            break;
                        case "16":
                            AnalyticsDispatcher.INSTANCE.trackEvent("IN_CFF", new Bundle());
                            break;
                        case "12":
                            AnalyticsDispatcher.INSTANCE.trackEvent("IN_CSF", new Bundle());
                            break;
                    }
                    startActivity(intent);
                }

            });
        }
    }

    public final void showBirthDatePicker() {
        // The picker allows dates from 150 years ago up to now, with both limits taken in GMT. If
        // no date is set yet, it opens 15 years back: in year Y it allows Y-150 through today and
        // opens on the same month and day of Y-15.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

        calendar.setTimeInMillis(System.currentTimeMillis());
        final Date max = calendar.getTime();
        calendar.set(calendar.get(Calendar.YEAR) - 150, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        final Date min = calendar.getTime();
        Date defaultDate = birthDate;
        if (defaultDate == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(calendar.get(Calendar.YEAR) - 15, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            defaultDate = calendar.getTime();
        }
        // Read once, this flag picks both the Persian or Gregorian picker and the display format
        // used after selection.
        final boolean isPersian = LanguageExtensionsKt.isPersian(App.getLanguageManager());

        CalendarDateUtils.CalendarDialogBuilder builder =
                new CalendarDateUtils.CalendarDialogBuilder(this);

        builder.setInitialDate(defaultDate)
                .setMinDate(min)
                .setStyle(CalendarDateUtils.CalendarStyle.WHEEL)
                .setMaxDate(max)
                .setDateFormat(isPersian ? DateFormat.PERSIAN : DateFormat.GREGORIAN)
                .setListener(new DateFilter() {
                    @Override
                    public void onDateSet(DialogFragment picker, long selectedDate) {
                        // Dismissal allows state loss, so it does not throw if the activity has
                        // already saved its state.
                        picker.dismissAllowingStateLoss();
                        // The captured calendar converts the picked milliseconds into a Date.
                        // birthDate is set before formatting, so a formatting failure still leaves
                        // the date chosen but the field text unchanged.
                        calendar.setTimeInMillis(selectedDate);
                        birthDate = calendar.getTime();
                        try {
                            birthDateView.setText(DateFormatter.formatDate(birthDate, isPersian));
                        } catch (Exception e) {
                            AppLogger.logException(e);
                            e.printStackTrace();

                        }
                    }
                })
                .show();
    }
}
