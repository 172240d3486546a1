package com.cyvirel.app.mvp.credit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cyvirel.app.mvp.payment.logic.PaymentLogic;
import com.cyvirel.app.views.widgets.AutoResizeTextView;

import storage.PreferenceStore;

import creditpayment.CreditPaymentRequest;
import creditpayment.CreditPaymentResponse;
import creditpayment.CreditPaymentResultHandler;

import ir.welvotra.android.appayment.core.base.PaymentRequestBase;
import ir.welvotra.android.core.legacy.network.DataResponseObject;
import ir.welvotra.android.core.legacy.network.RequestExtraData;
import ir.welvotra.android.core.legacy.network.RequestObject;
import ir.welvotra.android.core.legacy.network.ResponseObject;
import ir.welvotra.android.core.legacy.network.TranStatus;
import ir.welvotra.android.core.legacy.network.WebCallback;

import java.util.Date;

import appconfig.AppComponent;
import creditcall.PayByCreditCall;
import errordetail.ErrorDetail;
import navigation.AppNavigation;
import dialogs.AlertDialogFragment;
import formatting.TextFormatter;
import paymentextra.PaymentExtra;
import paymentfactory.RequestParser;
import paymentfactory.ResponseFactory;
import paymentfactory.ResultHandlerFactory;
import requestcheck.MissingRequestHandler;
import textutil.StringUtils;

import resources.ActivityLayouts;
import resources.IdRes;
import resources.StringIds;

import kotlin.Unit;

/**
 * Confirmation step: shows the request details, sends the credit payment and saves the outcome. It
 * then opens the result screen or a failure dialog.
 */
public final class PayByCreditConfirmActivity extends BaseConfirmActivity {

    public Button buyButton;
    public AutoResizeTextView detailText;
    public CreditPaymentRequest request;
    public CreditPaymentResultHandler resultHandler;
    public PaymentLogic paymentLogic;
    public PreferenceStore preferences;
    public AppNavigation activityResolver;

    public final void initViews() {
        buyButton = (Button) findViewById(IdRes.btn_buy);
        detailText = (AutoResizeTextView) findViewById(IdRes.txt_detail);
    }

    public final void showDetails() {
        String supplierName = request.getSupplier().getName();
        String paymentId = request.getPaymentId();
        String mobileNo = request.getMobileNo();

        // The payment id and mobile lines appear only when non-empty. Otherwise an empty string is
        // passed to join in their place.
        detailText.setText(StringUtils.join("\n",
                getString(StringIds.supplier_name) + " : " + supplierName,
                getString(StringIds.amount) + " : " + TextFormatter.formatAmount(this, request.getAmount()),
                !StringUtils.nullToEmpty(paymentId).equals("")
                        ? getString(StringIds.payment_id) + " : " + paymentId : "",
                !StringUtils.nullToEmpty(mobileNo).equals("")
                        ? getString(StringIds.mobile_no) + " : " + mobileNo : ""));
    }

    public String dateTime = "";

    public final void initRequest() {
        Intent intent = getIntent();
        if (PaymentRequestBase.intentHasRequest(intent)) {
            request = (CreditPaymentRequest) RequestParser.fromIntent(intent);
            // The same request object is passed as both request arguments. The handler created
            // here later receives the response from handleSuccess or handleError.
            resultHandler =
                    (CreditPaymentResultHandler) ResultHandlerFactory.create(this, request, request);
        } else {
            MissingRequestHandler.handle(intent);
        }
    }

    public void doPayment(View view) {
        // A null amount is sent as 0.
        long amount = 0L;
        if (request.getAmount() != null) {
            amount = request.getAmount().longValue();
        }
        String paymentId = request.getPaymentId();
        String mobileNo = request.getMobileNo();

        RequestExtraData input = new RequestExtraData<>();
        input.setAmount(amount);

        // The supplier code alone is the remark data. In debug mode it becomes code;datetime, e.g.
        // "AB" and "X" give "AB;X".
        String remData = request.getSupplier().getCode();

        // When enabled, the entered date/time is sent along with the supplier code
        if (AppComponent.getInstance().isDebugMode()) {
            remData = remData + ";" + dateTime;
        }

        PayByCreditCall call = new PayByCreditCall(
                this, input, remData, paymentId, mobileNo);
        call.setCallback(new WebCallback(this) {
            @Override
            public boolean isHandledByActivity() {
                // Results are handled by this activity through the callbacks below.
                return true;
            }

            @Override
            public void onSuccess(String msg, ResponseObject response) {
                // Each callback returns early once the activity is finishing. This way no dialog,
                // result screen or progress change touches a closing screen.
                if (PayByCreditConfirmActivity.this.isActivityFinishing()) {
                    return;
                }
                handleSuccess(msg, (DataResponseObject) response);
            }

            @Override
            public void onError(String msg, String code, ResponseObject response, ErrorDetail errorDetail) {
                if (PayByCreditConfirmActivity.this.isActivityFinishing()) {
                    return;
                }

                handleError(msg, response);
            }

            @Override
            public void onFinish(ResponseObject response) {
                if (PayByCreditConfirmActivity.this.isActivityFinishing()) {
                    return;
                }
                PayByCreditConfirmActivity.this.hideProgress();
            }

            @Override
            public void onPrepared(RequestObject baseReq) {
                super.onPrepared(baseReq);
                // The transaction id and time are set on the request when the call is prepared,
                // before any response arrives. handleSuccess and handleError then save under this
                // same id.
                request.setTranId(baseReq.getTranId());
                request.setTime(new Date());
                paymentLogic.registerTransaction(baseReq.getTranId(),
                        null, false, true);
            }
        });
        // Progress is shown before execute and hidden in onFinish, unless the activity is
        // finishing by then.
        showProgress();
        call.execute();
    }

    public final void handleError(String message, ResponseObject response) {
        // The error path still builds a typed response and saves it, so failed attempts are
        // recorded as well.
        CreditPaymentResponse result = (CreditPaymentResponse) ResponseFactory
                .create(this.request, response);
        result.setServerMessage(message);
        resultHandler.setResponse(result);
        // The stored long under "ap" defaults to 1 when absent. The same read appears in
        // handleSuccess.
        long storedValue = preferences.getLong("ap", 1L);
        paymentLogic.saveResult(
                this.request.getTranId(), storedValue,
                new PaymentExtra(""), result);

        String resultMessage = resultHandler.getDialogMessage();
        // An UNKNOWN status opens the result screen, as success does. Any other failure shows a
        // dialog, and confirming it closes this screen.
        if (result.getTranStatus() == TranStatus.UNKNOWN) {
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

    public final void handleSuccess(String message, DataResponseObject receivedData) {
        CreditPaymentResponse resultObject = (CreditPaymentResponse) ResponseFactory.create(
                this.request, receivedData);
        resultObject.setServerMessage(message);
        // The extra data and the extra JSON for the response's own type are applied before the
        // response goes to the handler and is saved.
        resultObject.initByExtraData(receivedData.getExtraData());
        resultObject.initByExtraJson(receivedData.getExtraJson(resultObject.getExtraDataType()));

        resultHandler.setResponse(resultObject);

        long storedValue = preferences.getLong("ap", 1L);
        paymentLogic.saveResult(
                request.getTranId(), storedValue,
                new PaymentExtra(""), resultObject);
        openResult();
    }

    public final void openResult() {
        // The result activity class comes from the navigation resolver. The handler writes the
        // response into the intent.
        Intent intent = new Intent(this, activityResolver.getActivityClass(-1007));
        resultHandler.injectToIntent(intent);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(ActivityLayouts.activity_confirm_credit_buy);
        setTitle(StringIds.title_pay_credit);
        // initRequest must run before PaymentLogic is built, because PaymentLogic receives the
        // resultHandler it creates.
        initRequest();
        paymentLogic = new PaymentLogic(this, resultHandler, preferences);

        // dateTime is read only in debug mode, which is the same condition under which doPayment
        // appends it.
        if (AppComponent.getInstance().isDebugMode()) {
            dateTime = getIntent().getStringExtra("datetime");
        }

        initToolbar(IdRes.toolbar_default);
        // initViews must run before bindBuyButton and showDetails, which use the views it finds.
        initViews();
        bindBuyButton();
        showDetails();
    }

    public final void bindBuyButton() {
        buyButton.setOnClickListener(this::doPayment);
    }
}
