/*
 * Asks the server for the final state of a transaction whose outcome is unknown, then records the
 * answer. inquire builds request tags from the stored record and enqueues the call. A reply goes
 * through handleResult to handleInquiryResponse, which uses buildResponse and toInquiryItem to
 * unpack the reply's detail array. It then finishes the registered payment callback on success,
 * updates the database record and returns the reread record through InquiryCallback.
 * computeWaitTime is a separate helper that gives the delay before an inquiry.
 */
package com.cyvirel.app.mvp.payment;

import android.content.Context;

import app.api.BaseRequestInterceptor;
import app.api.ExtendedApiRequestConfigBuilder;
import app.api.ServiceFactory;
import app.barcode.KeyUtils;
import app.base.LanguageExtensionsKt;
import app.di.PaymentApplication;
import app.lifecycle.Logger2;
import app.logging.AppLogger;
import app.net.ssl.ProfileErrors;
import app.resources3.StringResourceIds;
import app.text.StringUtils;
import app.transactions.ReportFactory;
import app.transactions.ResponseFactory;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.ExtendedApiResponse;
import api.request.RequestType;
import api.request.ResultCode;
import api.request.SignedResponseHeader;

import callbacks.PaymentCallbackRegistry;

import com.cyvirel.app.models.profile.balance.BalanceResponse;
import com.cyvirel.app.models.profile.charge.PinChargeResponse;
import com.cyvirel.app.models.profile.pinVerification.PinVerificationResponse;
import com.cyvirel.app.models.profile.tele.TeleResponse;

import app.transactions3.TransactionRecordDao;

import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.appayment.core.base.PaymentProcessCallback;
import ir.welvotra.android.appayment.core.model.TransactionRecordItem;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class InquiryLogic {
    /**
     * Formats a record date as a 14-digit year, month, day, hour, minute and second string.
     * Locale.US keeps the digits ASCII whatever the device language.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    public final Context context;

    public final AppApiService appApiService;

    public InquiryLogic(Context context, ServiceFactory serviceFactory) {
        this.context = context;
        // One API service is created per InquiryLogic from the injected factory and reused for
        // every inquiry.
        appApiService = serviceFactory.create(AppApiService.class);
    }

    /**
     * Result sink for inquire. onSuccess gets the record reread from the database after the
     * update, and onError gets a display message, which is null when the network error carries
     * none.
     */
    public interface InquiryCallback {
        void onSuccess(TransactionRecordItem record);

        void onError(String message);
    }

    public void inquire(TransactionRecordItem item, InquiryCallback callback) {

        // A missing app ID becomes -1, and any ID that is not positive is sent as an empty tag.
        final long appId = item.getAppID() == null ? -1 : item.getAppID();
        // The tag order is fixed: transaction ID, operation code, formatted date, inquiry string,
        // app ID. A null date or inquiry string becomes an empty string.
        String[] tags = {
                String.valueOf(item.getTransactionId()),
                String.valueOf(item.getOperationCode()),
                item.getDate() == null ? "" : DATE_FORMAT.format(item.getDate()),
                item.getInquiryString() == null ? "" : item.getInquiryString(),
                appId > 0 ? String.valueOf(appId) : ""
        };

        ExtendedApiRequestConfigBuilder builder = new ExtendedApiRequestConfigBuilder();
        builder.setOpcode(RequestType.InquiryUnknownTransaction.INSTANCE);
        builder.setTags(tags);

        this.appApiService.call(builder.build()).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onViewEvent(ApiError apiError) {
                // A null ApiError still calls onError, with a null message.
                String errorMessage = apiError != null ? apiError.getMessage() : null;
                callback.onError(errorMessage);
            }

            @Override
            public void onErrorEvent(ApiResponse response) {
                // Every reply reaching this path is unpacked, and handleInquiryResponse decides
                // between success and error.
                handleResult(InquiryLogic.this, item, response, callback);
            }
        });
    }

    /**
     * Builds an operation-specific response from the reply and a report from the record's op code
     * and sub op code. Both are needed before the database is touched.
     */
    public final void handleInquiryResponse(TransactionRecordItem item, ApiResponse inquiryItem,
                                            final InquiryCallback callback) {
        int opCode = item.getOperationCode();
        Context appContext = PaymentApplication.getContext();
        AbsResponse logicResponse = buildResponse(opCode, inquiryItem);

        AbsReport logicReport = ReportFactory.createReport(appContext, opCode,
                item.getSubOpCode(), null);

        // The callback is looked up even when the response is null. It is finished only for a
        // non-null response whose status is Success.
        PaymentProcessCallback paymentCallback = PaymentCallbackRegistry.getCallback(opCode, logicResponse,
                item.getTransactionId());
        if (paymentCallback != null) {
            if (logicResponse != null) {
                if (logicResponse.getTranStatus() == ResultCode.Success.INSTANCE) {
                    paymentCallback.onFinish();
                }
            }
        }

        // A missing report or response, meaning the reply could not be unpacked or the op code is
        // unknown to the factory, goes straight to the generic inquiry error.
        if (logicReport != null && logicResponse != null) {
            logicReport.setResponse(logicResponse);
            TransactionRecordDao dao = new TransactionRecordDao(
                    PaymentApplication.getComponent().getDatabaseHelper(),
                    PaymentApplication.getComponent().getPreferences());
            try {
                // Writes the status code, report details text, balance, applied amount,
                // description and sub op code. The title is the Persian one when the app language
                // is Persian and the English one otherwise, and two slots are passed null.
                dao.updateRecord(
                        item.getTransactionId(),
                        item.getAppID(),
                        logicResponse.getTranStatus().getCode(),
                        null,
                        logicReport.getDetailsText(),
                        logicResponse.getAccountBalance(),
                        logicResponse.getAppliedAmount(),
                        logicResponse.getAppliedDescription(),
                        item.getSubOpCode(),
                        LanguageExtensionsKt.isPersian(PaymentApplication.getComponent().getLanguage()) ?
                                logicResponse.getAppliedTranTitleFa() : logicResponse.getAppliedTranTitleEn(),
                        null
                );
                // Rereads the record by the key that combines app ID and transaction ID, so the
                // callback sees the stored state after the update.
                TransactionRecordItem activeItem = dao.findActiveByUniqueId(
                        KeyUtils.combineIds(item.getAppID(), item.getTransactionId()));
                callback.onSuccess(activeItem);
            } catch (Exception e) {
                AppLogger.logException(e);
                callback.onError(context.getString(
                        StringResourceIds.error_while_inquiry_transaction_status));
            }
        } else {
            callback.onError(context.getString(
                    StringResourceIds.error_while_inquiry_transaction_status));
        }

    }

    /**
     * Unpacks an inquiry reply whose error-details array holds, in order: code, message, digest,
     * raw transaction result, signed header, paid amount, auth status, RRN and status. A null
     * reply or a null or empty array gives null. Otherwise the array must hold at least nine
     * entries and index 0 must parse as an int, or this throws.
     */
    public static ExtendedApiResponse toInquiryItem(ApiResponse inquiryResponse) {

        if (inquiryResponse != null &&
                inquiryResponse.getErrorDetails() != null &&
                inquiryResponse.getErrorDetails().length != 0) {

            int code = Integer.parseInt(inquiryResponse.getErrorDetails()[0]);
            String message = inquiryResponse.getErrorDetails()[1];

            String digest = inquiryResponse.getErrorDetails()[2];
            String rawTranResult = inquiryResponse.getErrorDetails()[3];
            // An empty header string yields a null header instead of being parsed.
            SignedResponseHeader header = StringUtils.isEmpty(inquiryResponse.getErrorDetails()[4]) ? null
                    : SignedResponseHeader.parse(inquiryResponse.getErrorDetails()[4]);
            String paidAmount = inquiryResponse.getErrorDetails()[5];
            String authStatus = inquiryResponse.getErrorDetails()[6];
            String rrn = inquiryResponse.getErrorDetails()[7];
            String status = inquiryResponse.getErrorDetails()[8];

            // A missing poll interval becomes 0.
            int interval = inquiryResponse.getPollInterval() != null ?
                    inquiryResponse.getPollInterval() : 0;

            // A success code or a non-empty server message keeps the message. Otherwise a fallback
            // text is looked up for the code.
            if (ResultCode.fromErrorCode(code) == ResultCode.Success.INSTANCE || !StringUtils.isEmpty(message)) {
                message = message;
            } else {
                message = ProfileErrors.errorMessageOrDefault(code);
            }

            Long paidAmountValue = StringUtils.parseLongOrNull(paidAmount);

            // The rebuilt response keeps the outer reply's IDs, summary, ad text and JSON, but its
            // only detail is the raw transaction result, so buildResponse reads it at index 0.
            ApiResponse temp = new ApiResponse(
                    code,
                    inquiryResponse.getTransactionId(),
                    inquiryResponse.getOperatorId(),
                    inquiryResponse.getSubCode(),
                    message,
                    inquiryResponse.getSummary(),
                    inquiryResponse.getAdMessage(),
                    interval,
                    new String[]{rawTranResult},
                    inquiryResponse.getErrorJson(),
                    inquiryResponse.getFailureJson(),
                    header
            );
            // Digest, paid amount, auth status, RRN and status go into the extended wrapper; the
            // other three slots are null.
            return new ExtendedApiResponse(temp, digest, null, null, paidAmountValue, authStatus, rrn, status, null);

        } else {
            return null;
        }
    }

    /**
     * Picks the response class by op code. Balance, pin charge, ObneTo and pin verification are
     * built here from the raw result at errorDetails[0], and any other code goes to
     * ResponseFactory. Returns null when the reply cannot be unpacked.
     */
    public static AbsResponse buildResponse(int opCode, ApiResponse inquiryResponse) {
        ExtendedApiResponse response = toInquiryItem(inquiryResponse);
        if (response == null) {
            return null;
        }

        AbsResponse logicResponse = null;

        if (opCode == RequestType.InquiryBalance.INSTANCE.getCode()) {

            logicResponse = new BalanceResponse(response);
            if (response.getErrorDetails() != null && response.getErrorDetails().length > 0) {
                logicResponse.setAccountBalance(response.getErrorDetails()[0]);
            }

        } else if (opCode == RequestType.PurchasePinCharge.INSTANCE.getCode()) {

            logicResponse = new PinChargeResponse(response);
            if (response.getErrorDetails() != null && response.getErrorDetails().length > 0) {
                String chargeCode = response.getErrorDetails()[0];
                // Only the part before the first semicolon is kept as the pin; for example,
                // "A1;B2" gives "A1". A string with no semicolon is kept whole.
                String realRawCode = chargeCode.split(";")[0];
                ((PinChargeResponse) logicResponse).setRawPin(realRawCode);
            }

        } else if (opCode == RequestType.ObneTo.INSTANCE.getCode()) {

            logicResponse = new TeleResponse(response);
            // Malformed JSON is logged, and the TeleResponse is still returned without the JSON
            // applied.
            try {
                if (response.getErrorDetails() != null && response.getErrorDetails().length > 0) {
                    // An empty raw result skips parsing, because new JSONObject("") would throw.
                    if (!response.getErrorDetails()[0].isEmpty()) {
                        JSONObject object = new JSONObject(response.getErrorDetails()[0]);
                        ((TeleResponse) logicResponse).applyJson(object);
                    }
                }
            } catch (JSONException e) {
                Logger2.logException(e);
            }

        } else if (opCode == RequestType.PinVerification.INSTANCE.getCode()) {

            logicResponse = new PinVerificationResponse(response);
            if (response.getErrorDetails() != null && response.getErrorDetails().length > 0) {
                logicResponse.setAccountBalance(response.getErrorDetails()[0]);
            }

        } else {
            logicResponse = ResponseFactory.createResponse(opCode, response);
        }
        return logicResponse;
    }


    /**
     * Static bridge that lets the anonymous interceptor reach the instance method. It adds no
     * logic.
     */
    public static void handleResult(InquiryLogic inquiryLogic, TransactionRecordItem inquiredItem,
                                    ApiResponse response, InquiryCallback callback) {
        inquiryLogic.handleInquiryResponse(inquiredItem, response, callback);
    }


    /**
     * Returns the milliseconds still to wait before inquiring. The base wait is 30 s, or the
     * stored tran_inquiry_wait_time in seconds when it is 0 or more. The time elapsed since
     * startedAt is subtracted, with a floor of 0. For example, a stored 20 with a start 8 s ago
     * gives 12000, a start 25 s ago gives 0, and a null startedAt gives the full wait.
     */
    public static long computeWaitTime(Long startedAt) {
        long customizedWaitingTime =
                PaymentApplication.getComponent().getPreferences()
                        .getLong("tran_inquiry_wait_time", -1);
        long waitTime = 30000;
        // The -1 default means nothing is stored, so 30000 stays. A stored 0 means no wait at all.
        if (customizedWaitingTime >= 0) {
            waitTime = customizedWaitingTime * 1000;
        }

        if (startedAt != null) {
            // clamp elapsed time to non-negative
            long now = System.currentTimeMillis();
            long progressedTIme = now - startedAt;
            if (progressedTIme < 0) {
                progressedTIme = 0;
            }
            if (progressedTIme < waitTime) {
                waitTime -= progressedTIme;
            } else {
                waitTime = 0;
            }


        }

        // The log truncates to whole seconds, so 12500 ms prints as 12.
        Logger2.debug("InquiryLogic", "wait %ds before inquiry transaction", waitTime / 1000);
        return waitTime;
    }
}
