/*
 * Shows the details of a pay-by-credit request and, when the buy button is pressed, sends it
 * through AppApiService and records the outcome. initRequest must run first: it parses the
 * PayByCreditRequest from the intent and creates the matching PayByCreditReport, which
 * showDetails, doPayment and the result handlers all use. The call's callbacks store a transaction
 * record, then hide progress and pass the response to handleSuccess or handleError. Both update
 * that record through saveResult and then either open the result screen or show a failure dialog
 * that finishes the activity.
 */
package com.cyvirel.app.mvp.credit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cyvirel.app.models.profile.credit.PayByCreditReport;
import com.cyvirel.app.models.profile.credit.PayByCreditRequest;
import com.cyvirel.app.models.profile.credit.PayByCreditResponse;
import com.cyvirel.app.views.widgets.AutoResizeTextView;

import di.module.SettingsStore;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.BusinessError;
import api.request.RequestData;
import api.request.ResultCode;
import app.api.ExtendedApiRequestConfigBuilder;
import app.api.ResultListener;
import app.net.ssl.ProfileErrors;
import app.transactions.ReportFactory;
import app.transactions.RequestParser;
import app.transactions3.TransactionRecordDao;
import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.appayment.core.model.TransactionRecordItem;
import ir.welvotra.android.core.currency.CurrencyFormatter;

import java.util.Date;

import appconfig.AppComponent;
import reflection.ClassResolver;
import dialogs.AlertDialogFragment;
import textutil.StringUtils;

import resources.ActivityLayouts;
import resources.IdRes;
import resources.StringIds;

import kotlin.Unit;

public final class PayByCreditConfirmActivity extends BaseConfirmActivity {

    public Button buyButton;
    public AutoResizeTextView detailText;
    public PayByCreditRequest request;
    /**
     * Report built for the request's opcode and sub-opcode; it receives each response, supplies
     * the full and details text, and writes itself into the result screen's intent.
     */
    public PayByCreditReport resultHandler;
    public TransactionRecordDao paymentLogic;
    public SettingsStore preferences;
    public ClassResolver activityResolver;
    public AppApiService apiService;

    public final void initViews() {
        buyButton = (Button) findViewById(IdRes.btn_buy);
        detailText = (AutoResizeTextView) findViewById(IdRes.txt_detail);
    }

    public final void showDetails() {
        String supplierName = request.getSelectedSupplier().getSupplierName();
        String paymentId = request.getPaymentId();
        String mobileNo = request.getMobileNo();

        // Lines are joined with newlines. The payment-id and mobile lines become empty strings
        // when those values are null or empty, so supplier and amount are the only lines always
        // filled.
        detailText.setText(StringUtils.join("\n",
                getString(StringIds.supplier_name) + " : " + supplierName,
                getString(StringIds.amount) + " : " + CurrencyFormatter.getInstance().formatAmount(request.getAmount()),
                !StringUtils.nullToEmpty(paymentId).equals("")
                        ? getString(StringIds.payment_id) + " : " + paymentId : "",
                !StringUtils.nullToEmpty(mobileNo).equals("")
                        ? getString(StringIds.mobile_no) + " : " + mobileNo : ""));
    }

    /**
     * Set from the "datetime" extra only in debug mode; doPayment then appends it to the supplier
     * code.
     */
    public String dateTime = "";

    public final void initRequest() {
        Intent intent = getIntent();
        // Without profile extras the intent is handed to ProfileErrors as invalid, and neither
        // request nor report is created.
        if (AbsRequest.hasProfileExtras(intent)) {
            request = (PayByCreditRequest) RequestParser.parseRequestFromIntent(intent);
            resultHandler = (PayByCreditReport) ReportFactory.createReport(this,
                    request.getOpcode().getCode(), request.getSubOpcode().getCode(), request);
        } else {
            ProfileErrors.throwInvalidRequest(intent);
        }
    }

    public void doPayment(View view) {
        // A null amount becomes 0; an amount of 250000 is passed to setCacheTtl as 250000L.
        long amount = 0L;
        if (request.getAmount() != null) {
            amount = request.getAmount().longValue();
        }
        String paymentId = request.getPaymentId();
        String mobileNo = request.getMobileNo();

        ExtendedApiRequestConfigBuilder input = request.toApiRequest();
        input.setCacheTtl(amount);

        String remData = request.getSelectedSupplier().getSupplierCode();

        // When enabled, the entered date/time is sent along with the supplier code
        if (AppComponent.getInstance().isDebugMode()) {
            // For example, supplier code "S1" with dateTime "1200" gives remData "S1;1200".
            remData = remData + ";" + dateTime;
        }

        // The remark data goes first, then the mobile and the payment id (the request's key order).
        input.setTags(new String[]{remData, mobileNo, paymentId});
        // Progress is shown before the call and hidden once it is answered, unless the activity
        // is finishing by then.
        showProgress();
        apiService.call(input.build()).enqueue(new ResultListener() {
            @Override
            public void onResultEvent(RequestData baseReq) {
                // The request's id comes from the answer's timestamp, and handleSuccess and
                // handleError later pass request.getId() to saveResult, so they update the record
                // stored here.
                request.setId(baseReq.getTimestamp());
                request.setTime(new Date());
                // The record is stored with the preference long under "ap" (default 1), the
                // timestamp, and the report as it stands before any response.
                paymentLogic.saveRecord(TransactionRecordItem.fromReport(PayByCreditConfirmActivity.this,
                        preferences.getLong("ap", 1L), baseReq.getTimestamp(), null, resultHandler));
            }

            @Override
            public void onErrorEvent(ApiResponse response) {
                // If the activity is already finishing, the response is dropped: progress stays,
                // and nothing is saved or shown.
                if (PayByCreditConfirmActivity.this.isActivityFinishing()) {
                    return;
                }
                PayByCreditConfirmActivity.this.hideProgress();
                handleSuccess(response.getDescription(), response);
            }

            @Override
            public void onViewEvent(ApiError error) {
                if (PayByCreditConfirmActivity.this.isActivityFinishing()) {
                    return;
                }
                PayByCreditConfirmActivity.this.hideProgress();
                // A null error gives a null message; only a BusinessError contributes the server
                // response, and any other error passes null.
                handleError(error == null ? null : error.getMessage(),
                        error instanceof BusinessError ? ((BusinessError) error).getActualResponse() : null);
            }
        });
    }

    /**
     * Wraps the possibly null response with the message and stores it on the report and in the
     * record. A status of ResultCode.Unknown opens the result screen; any other status shows a
     * failure dialog with the report's full text, and its button finishes the activity.
     */
    public final void handleError(String message, ApiResponse response) {
        PayByCreditResponse result = new PayByCreditResponse(response);
        result.setServerMessage(message);
        resultHandler.setResponse(result);
        long storedValue = preferences.getLong("ap", 1L);
        saveResult(this.request.getId(), storedValue, result);

        String resultMessage = resultHandler.getFullText();
        if (result.getTranStatus() == ResultCode.Unknown.INSTANCE) {
            openResult();
        } else {
            AlertDialogFragment fragment = AlertDialogFragment.newInstance(2,
                    getString(StringIds.ap_general_failed_title),
                    resultMessage, getString(StringIds.ap_general_confirm));
            fragment.setOnButtonClick(this::onFinishConfirm);
            fragment.show(getSupportFragmentManager(), "");
        }
    }

    private Unit onFinishConfirm(Integer which, View view) {
        finish();
        return null;
    }

    /**
     * Unlike handleError, this also applies the response's error details and error JSON to the
     * result, and always opens the result screen; it reads receivedData directly, so that response
     * must not be null.
     */
    public final void handleSuccess(String message, ApiResponse receivedData) {
        PayByCreditResponse resultObject = new PayByCreditResponse(receivedData);
        resultObject.setServerMessage(message);
        resultObject.applyStrings(receivedData.getErrorDetails());
        resultObject.applyJson(receivedData.getErrorJson());

        resultHandler.setResponse(resultObject);

        long storedValue = preferences.getLong("ap", 1L);
        saveResult(request.getId(), storedValue, resultObject);
        openResult();
    }

    /** The transaction's record gets the outcome: its status, details, balance and applied amount. */
    public final void saveResult(long tranId, long storedValue, PayByCreditResponse result) {
        // Only the status code, details text, balance, applied amount and description, and
        // sub-opcode are written; the null slots are left unset.
        paymentLogic.updateRecord(tranId, storedValue, result.getTranStatus().getCode(), null,
                resultHandler.getDetailsText(), result.getAccountBalance(), result.getAppliedAmount(),
                result.getAppliedDescription(), request.getSubOpcode().getCode(), null, null);
    }

    public final void openResult() {
        // The result screen class is whatever the resolver maps -1007 to; the report writes its
        // contents into the intent, and the screen starts with request code 0.
        Intent intent = new Intent(this, activityResolver.resolveClass(-1007));
        resultHandler.saveToIntent(intent);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(ActivityLayouts.activity_confirm_credit_buy);
        setTitle(StringIds.title_pay_credit);
        // initRequest runs before anything reads request, since showDetails and the buy button's
        // handler both depend on it and the report.
        initRequest();

        if (AppComponent.getInstance().isDebugMode()) {
            dateTime = getIntent().getStringExtra("datetime");
        }

        initToolbar(IdRes.toolbar_default);
        initViews();
        bindBuyButton();
        showDetails();
    }

    public final void bindBuyButton() {
        buyButton.setOnClickListener(this::doPayment);
    }
}
