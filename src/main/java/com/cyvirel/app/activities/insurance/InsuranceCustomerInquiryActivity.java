package com.cyvirel.app.activities.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import am.FrequentlyPersonBinder;

import com.persiandate.timedate.DateFormat;
import com.cyvirel.app.models.insurance.InquiryPerson;
import com.cyvirel.app.models.insurance.InsurancePlan;
import com.cyvirel.app.models.persistent.frequentlyinput.FrequentlyPerson;
import com.cyvirel.app.utils.CalendarDateUtils;
import com.cyvirel.app.views.widgets.SemiSpinnerTextView;
import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete;

import dj.DateFormatter;

import dp.GetFrequentlyInputPersonFromDb;

import ex.AmountFormatter;

import gj.DatePickerListener;

import hn.InsurancePaymentRequest;

import il.ServerDateFormatter;

import ir.welvotra.android.appayment.core.base.SourceType;
import ir.welvotra.android.core.legacy.network.RequestObject;
import ir.welvotra.android.core.legacy.network.ResponseObject;
import ir.welvotra.android.core.legacy.network.WebServiceCallback;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import lj.AppComponent;

import mj.BaseActivity;

import dialogs.AlertDialogFragment;

import o30.ActivityLayouts;
import app.resources3.DrawableIds;
import o30.IdRes;
import o30.StringIds;

import ol.ResultCallback;

import op.LanguageUtil;

import oq.InsuranceInquiryTask;
import oq.SaveInsuranceInquiryTask;

import org.json.JSONObject;

import rj.AnalyticsEvents;
import rj.AnalyticsTracker;

import ry.RequestTrace;

import sp.Function;

import app.logging.AppLogger;
import y00.NumberUtils;

import zp.ClickListenerWrapper;
import zp.FocusChangeListenerHandler;

/**
 * Collects national id, birth date and, for insurance code 10, a postal code. Runs the inquiry,
 * then builds the summary texts and an InsurancePaymentRequest for InsuranceConfirmActivity.
 */
public class InsuranceCustomerInquiryActivity extends BaseActivity implements View.OnClickListener,
        FrequentlyPersonBinder.Callback {

    public String title;
    public String planTitle;
    public long insuranceTypeId;
    public long insuranceCode;
    public String amount;
    public String planId;
    public Date birthDate;

    public boolean postalCodeRequired = false;
    public EditText postalCodeInput;
    public View postalCodeLayout;

    public ApLabelAutoComplete nationalIdInput;
    public SemiSpinnerTextView birthDateView;
    public View birthDayLayout;
    public APStickyBottomButton inquiryButton;

    public static InsurancePlan insurancePlan;

    @Override
    public void showHelp() {
        ArrayList<Guide> guides = new ArrayList<>();
        guides.add(new Guide(getString(StringIds.HELP_TITLE_INSURANCE_INQUIRY_1), getString(StringIds.HELP_BODY_INSURANCE_INQUIRY_1), DrawableIds.icon5));
        GuideDialog dialog = GuideDialog.newInstance(guides);
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onActivityCreate(Bundle state) {
        super.onActivityCreate(state);
        setContentView(ActivityLayouts.activity_insurance_customer_inquiry);

        configDefaultToolbar(IdRes.toolbar_default);
        setTitle(StringIds.title_insurance_customer_inquiry_activity);

        // postalCodeRequired is set here and read below when hiding the postal code row, so this
        // call must stay ahead of that check.
        readIntentExtras();

        bindViews();

        birthDateView.setOnClearCallback(clearCallback);

        if (!postalCodeRequired)
            postalCodeLayout.setVisibility(View.GONE);

        birthDateView.setOnSelected(new Function<Void, Void>() {
            @Override
            public Void apply(Void param) {
                showBirthDatePicker();
                return null;
            }
        });

        birthDateView.setOnFocusChangeListener(new FocusChangeListenerHandler(this));
        birthDayLayout.setOnClickListener(ClickListenerWrapper.wrap(this));
        inquiryButton.setOnClickListener(ClickListenerWrapper.wrap(this));

        // Loads saved persons asynchronously. The result can arrive after the screen has started
        // finishing, in which case binding is skipped.
        new GetFrequentlyInputPersonFromDb()
                .genericExecute(new ResultCallback<List<FrequentlyPerson>>() {
                    @Override
                    public void onResult(List<FrequentlyPerson> persons) {
                        if (isFinishing()) {
                            return;
                        }
                        FrequentlyPersonBinder.bind(persons, true,
                                nationalIdInput.getInnerInput(),
                                birthDateView,
                                InsuranceCustomerInquiryActivity.this);
                    }
                });

    }

    public final void readIntentExtras() {
        title = getIntent().getStringExtra("string_title");
        planTitle = getIntent().getStringExtra("plan_title");

        // Missing extras default to 0, so no postal code is required.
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
        nationalIdInput = (ApLabelAutoComplete) findViewById(IdRes.edt_national_id);

        birthDateView = (SemiSpinnerTextView) findViewById(IdRes.edt_birth_date);
        // Hides the keyboard because the birth date is chosen from a picker, not typed.
        inputMethodManager.hideSoftInputFromWindow(birthDateView.getWindowToken(), 0);

        postalCodeInput = (EditText) findViewById(IdRes.edt_postal_code);

        postalCodeLayout = findViewById(IdRes.lyt_postal_code);
        birthDayLayout = findViewById(IdRes.lyt_birth_day);

        inquiryButton = (APStickyBottomButton) findViewById(IdRes.btn_inquiry);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.btn_inquiry) {
            try {
                // Exceptions from building or starting the inquiry are only logged; the user sees
                // no message.
                submitInquiry();
            } catch (Exception e) {
                AppLogger.logException(e);
                e.printStackTrace();
            }
        } else if (v.getId() == IdRes.lyt_birth_day) {
            showBirthDatePicker();
        }
    }

    @Override
    public void onFinish() {
        AnalyticsTracker.INSTANCE.set(SourceType.USER);
        super.onFinish();
    }

    /**
     * birthDate is kept in step with the date chosen or cleared in the saved person suggestions.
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
     * Produces {"id": nationalId, "bd": birthDay}, plus "pc" only when a postal code is required.
     * If put fails, whatever was added so far is returned.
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
     * Clearing the birth date view also drops the chosen date, so validation then reports it as
     * missing.
     */
    public final Function<Void, Void> clearCallback = new Function<Void, Void>() {
        @Override
        public Void apply(Void param) {
            birthDate = null;
            return null;
        }
    };

    /**
     * Only the first failing check gets an error, in this order: national id empty or shorter than
     * 10 characters, birth date missing, birth date after today, postal code empty or not exactly
     * 10 characters. A national id longer than 10 passes.
     */
    public void submitInquiry() {
        //if is there any error in inputs, flag it as true
        boolean isError = false;

        String nationalId = nationalIdInput.getText().toString();
        // Formatted before validation, so this runs even when birthDate is null.
        String birthDay = ServerDateFormatter.format(birthDate, true);
        String postalCode = postalCodeInput.getText().toString();

        if (nationalId.isEmpty()) {
            isError = true;
            nationalIdInput.requestFocus();
            nationalIdInput.getInnerInput().setError(getString(StringIds.error_empty_input));
        } else if (nationalId.length() < 10) {    //10 -> the length of NationalId
            isError = true;
            nationalIdInput.requestFocus();
            nationalIdInput.getInnerInput().setError(getString(StringIds.error_short_input));
        } else if (birthDay.isEmpty()) {
            isError = true;
            birthDateView.requestFocus();
            birthDateView.setError(getString(StringIds.error_empty_input));
        } else if (birthDate == null || birthDate.after(new Date())) {
            isError = true;
            birthDateView.requestFocus();
            birthDateView.setError(getString(StringIds.error_date_can_not_be_after_today));
        } else if (postalCodeRequired && postalCode.isEmpty()) {
            isError = true;
            postalCodeInput.requestFocus();
            postalCodeInput.setError(getString(StringIds.error_empty_input));
        } else if (postalCodeRequired && postalCode.length() != 10) {
            isError = true;
            postalCodeInput.requestFocus();
            postalCodeInput.setError(getString(StringIds.error_postal_code_must_ten_digit));
        }

        if (!isError) {
            RequestObject request = new RequestObject();
            // The inquiry sends only national id and birth day. The postal code goes only into the
            // person JSON and the payment request.
            InsuranceInquiryTask task = new InsuranceInquiryTask(this, request, new String[]{nationalId, birthDay});
            task.setCallback(new WebServiceCallback(this) {
                @Override
                public void onComplete(ResponseObject response) {
                    dismissProgress();
                }

                @Override
                public void onError(String responseMessage, String responseCode, ResponseObject response, RequestTrace trace) {

                    // Skips the dialog once the activity is destroyed.
                    if (isActivityDestroyed()) {
                        return;
                    }
                    AlertDialogFragment.newInstance(2, getString(StringIds.ap_general_failed_title), responseMessage,
                            getString(StringIds.ap_general_confirm))
                            .show(getSupportFragmentManager(), "");
                }

                @Override
                public void onSuccess(String resultBody, ResponseObject response) {
                    if (isActivityDestroyed()) {
                        return;
                    }
                    // Extra data must have at least two entries, message first and server data
                    // second, or indexing throws.
                    String[] parts = response.getExtraData();
                    String message = parts[0];
                    String serverData = parts[1];

                    AmountFormatter formatter = AmountFormatter.getInstance();
                    InquiryPerson inquiryPerson = response.getExtraDataAs(InquiryPerson.class);
                    JSONObject personJson = buildPersonJson(nationalId, birthDay, postalCode);

                    SaveInsuranceInquiryTask transactionPersistTask = new SaveInsuranceInquiryTask(
                            InsuranceCustomerInquiryActivity.this,
                            new RequestObject<>(),
                            new String[]{
                                    String.valueOf(insuranceTypeId),
                                    planId,
                                    serverData,
                                    personJson.toString()
                            }
                    );

                    // insurancePlan must be non-null here. insuranceInfo stays null, and is left
                    // out below, unless both the amount stored under id 999 and the base name are
                    // non-empty.
                    String insuranceAmountStr = insurancePlan.getAmountsByPlanId().get((long) 999);
                    String insuranceTitle = insurancePlan.getBaseName();
                    String insuranceInfo = null;
                    if (insuranceAmountStr != null && !insuranceAmountStr.isEmpty() &&
                            insuranceTitle != null && !insuranceTitle.isEmpty()) {
                        insuranceInfo = insuranceTitle + ": " + formatter.format(insuranceAmountStr) + getString(StringIds.amount_unit);
                    }

                    String personInfo = "";
                    if (!nationalId.isEmpty()) {
                        personInfo += getString(StringIds.lbl_national_id) + ": " + nationalId;
                    }

                    // Uses the displayed date text, not the server-format birthDay.
                    if (!birthDateView.getText().toString().isEmpty()) {
                        personInfo += "\n" + getString(StringIds.lbl_birth_date) + ": " + birthDateView.getText().toString();
                    }

                    if (postalCodeRequired) {
                        if (insuranceTypeId == 10)
                            personInfo += "\n" + getString(StringIds.location_postal_code) + ": " + postalCode;
                        else
                            personInfo += "\n" + getString(StringIds.location_postal_code) + ": " + postalCode;

                    }

                    // The inquiry message goes only to the confirm screen. The payment request
                    // gets personInfo without it.
                    String personInfoWithMessage = personInfo;
                    if (message != null) {
                        personInfoWithMessage += "\n" + message;
                    }

                    String purchaseInfo = getString(StringIds.purchase_insurance);

                    // Gives amount label + formatted amount + " " + unit.
                    String insuranceAmountString = new StringBuilder()
                            .append(getString(StringIds.amount_label))
                            .append(formatter.format(amount))
                            .append(" ")
                            .append(getString(StringIds.amount_unit))
                            .toString();

                    purchaseInfo += "\n" + title + "(" + planTitle + ")";

                    if (insuranceInfo != null) {
                        purchaseInfo += "\n" + insuranceInfo;
                    }

                    // Sent to the confirm screen as "insurance_info": the label, title(planTitle),
                    // then the amount line, then insuranceInfo when present.
                    String insuranceInfoForHistory = getString(StringIds.lbl_insurance) + title + "(" + planTitle + ")\n" + insuranceAmountString;
                    if (insurancePlan != null && insuranceInfo != null) {
                        insuranceInfoForHistory += "\n" + insuranceInfo;
                    }

                    FrequentlyPerson personToSave = new FrequentlyPerson();
                    personToSave.setNationalCode(nationalId);
                    personToSave.setName(inquiryPerson.getName(), false);
                    personToSave.setName(inquiryPerson.getName(), true);

                    // birthDate is non-null here because validation rejects a null date.
                    personToSave.setBirthDate(birthDate.getTime());

                    Intent intent = new Intent(InsuranceCustomerInquiryActivity.this, InsuranceConfirmActivity.class);

                    // The plan is passed through the static field; the confirm screen reads it to
                    // decide on coverage details.
                    InsuranceConfirmActivity.insurancePlan = insurancePlan;

                    intent.putExtra("insurance_info", insuranceInfoForHistory);
                    intent.putExtra("person_info", personInfoWithMessage);
                    intent.putExtra("amount", amount);

                    InsurancePaymentRequest insuranceRequest = new InsurancePaymentRequest();
                    insuranceRequest.setInsuranceTypeId(String.valueOf(insuranceTypeId));
                    insuranceRequest.setPlanId(planId);
                    insuranceRequest.setTitle(title);
                    insuranceRequest.setPlanTitle(planTitle);
                    insuranceRequest.setNationalId(nationalId);
                    insuranceRequest.setInsuranceInfo(insuranceInfo);
                    insuranceRequest.setPersonInfo(personInfo);
                    insuranceRequest.setBirthDate(birthDay);
                    insuranceRequest.setAmount(NumberUtils.toLong(amount));
                    insuranceRequest.setServerData(serverData);

                    insuranceRequest.setPostalCode(postalCode);

                    insuranceRequest.setFrequentlyPerson(personToSave);
                    insuranceRequest.injectToIntent(intent);

                    // insuranceTypeId is a long, so this string is never null; ids other than 11,
                    // 16 and 12 log nothing.
                    switch (String.valueOf(insuranceTypeId)) {
                        case "11":
                            AnalyticsEvents.logFlowEvent(InsuranceCustomerInquiryActivity.this, "IN_CTF");
                            break;
                        case "16":
                            AnalyticsEvents.logFlowEvent(InsuranceCustomerInquiryActivity.this, "IN_CFF");
                            break;
                        case "12":
                            AnalyticsEvents.logFlowEvent(InsuranceCustomerInquiryActivity.this, "IN_CSF");
                            break;
                    }
                    startActivity(intent);
                }

                @Override
                public boolean isErrorHandledByCaller() {
                    return true;
                }
            });
            // Progress is shown before execute and dismissed in onComplete.
            showProgress();
            task.execute();
        }
    }

    /**
     * The picker allows from 150 years ago up to today. With no birth date chosen it opens 15
     * years back: for current year Y, min is Y-150 and the default is Y-15, both on today's month
     * and day.
     */
    public final void showBirthDatePicker() {
        // Bounds are computed in GMT. The picked millis go through this same calendar.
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
        final boolean isPersian = LanguageUtil.isPersian(AppComponent.getInstance().getLanguage());

        CalendarDateUtils.Builder builder =
                new CalendarDateUtils.Builder(this);

        builder.setDefaultDate(defaultDate)
                .setMinDate(min)
                .setStyle(CalendarDateUtils.CalendarStyle.WHEEL)
                .setMaxDate(max)
                .setDateFormat(isPersian ? DateFormat.PERSIAN : DateFormat.GREGORIAN)
                .setListener(new DatePickerListener() {
                    @Override
                    public void onDatePicked(DialogFragment picker, long selectedDate) {
                        picker.dismissAllowingStateLoss();
                        calendar.setTimeInMillis(selectedDate);
                        birthDate = calendar.getTime();
                        try {
                            // If formatting fails, birthDate is already set even though the text
                            // was not updated.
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
