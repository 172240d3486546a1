/*
 * Enriches a notification payload before it is shown by dispatching on its operation code to
 * either a local transform or a server inquiry, and reports the outcome through a Callback2. Codes
 * 103, 104, 105 and 107 each have a handler, 161 and 162 go straight to onSuccess, and every other
 * code goes to onUnsupported. The inquiry handlers build a request from an opcode and string tags
 * and enqueue it. Their interceptor's onErrorEvent parses the reply into the shared
 * TransactionData, stores that back on the payload and calls onSuccess, while onViewEvent turns an
 * ApiError into onFailure.
 */
package app.topup.inquiry;

import app.api.BaseRequestInterceptor;
import app.api.ExtendedApiRequestConfigBuilder;
import app.api.JsonConverters;
import app.api.ServiceFactory;
import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;
import app.base.LanguageManager;
import app.di.PaymentApplication;
import di.module.SettingsStore;
import app.logging.AppLogger;
import app.mobileoperator.catalog.MobileOperators;
import notification.payload.NotificationPayload;
import app.resources3.StringResourceIds;
import com.cyvirel.app.models.tele.ObneTo;
import app.text.PersianTextUtils;
import app.text.StringUtils;

import android.content.Context;

import com.cyvirel.app.models.bill.MobileBillType;
import com.cyvirel.app.models.profile.tele.AmountStatus;

import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.appayment.card.CardDao;
import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.notification.model.TransactionData;
import ir.welvotra.android.galrador.domain.model.Package3gInquiryResult;
import ir.welvotra.android.galrador.domain.model.Package3gProduct;
import ir.welvotra.android.galrador.domain.model.PackageProductList;
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

import org.json.JSONException;

/**
 * Abstract with only static members, so it is never instantiated.
 */
public abstract class MobileChargeInquiry {

    /**
     * Handle action.
     *
     * @param context the context
     * @param payload the payload
     * @param callback the callback
     */
    public static void handleAction(final Context context, ServiceFactory serviceFactory,
                                    final NotificationPayload payload, final
    Callback2 callback, LanguageManager displayResolver) {
        // Returns without calling the callback at all, even when only context or payload is null.
        if (callback == null || payload == null || context == null) {
            //illegal params
            return;
        }

        if (payload.getOperationCode() == 103) {
            try {
                fetchOperatorInfo(serviceFactory, payload, callback);
            }
            catch (Exception e) {
                AppLogger.logException(e);
                // Only exceptions thrown while the handler runs here are caught, and they are
                // reported with a null message.
                callback.onFailure(null, payload);
            }
        } else if (payload.getOperationCode() == 104) {
            // No try block here, because handleTimestamp catches and reports its own exceptions.
            handleTimestamp(payload, callback);

            return;
        } else if (payload.getOperationCode() == 107) {
            try {
                fetchPackageProducts(context, serviceFactory, payload, callback, displayResolver);
            }
            catch (Exception e) {
                AppLogger.logException(e);
                callback.onFailure(null, payload);
            }
        } else if (payload.getOperationCode() == 105) {
            try {
                fetchAmountStatus(context, serviceFactory, payload, callback);
            }
            catch (Exception e) {
                AppLogger.logException(e);
                callback.onFailure(null, payload);
            }
        } else if (payload.getOperationCode() == 161
                || payload.getOperationCode() == 162) {
            // These codes need no enrichment and are passed on unchanged.
            callback.onSuccess(payload);
        } else {
            //nothing to do
            callback.onUnsupported();
        }
    }

    public static void fetchPackageProducts(final Context context, ServiceFactory
            serviceFactory, final NotificationPayload
                                                          payload,
                                             final Callback2 callback, LanguageManager displayResolver) {
        final TransactionData data = payload.getTransactionData();
        final SettingsStore storeContext = PaymentApplication.getComponent().getSettingsStore();
        // Without a merchant origin there is no number to use in the inquiry.
        if (StringUtils.isEmpty(data.getMerchantOrigin())) {
            callback.onFailure(null, payload);
        } else {
            // When the setting is off or the operation type is null, the payload passes through
            // unchanged.
            if (storeContext.getBoolean("show_mobile_operator", false) && data
                    .getOperationType() != null) {
                AppApiService service = serviceFactory.create(AppApiService.class);
                ExtendedApiRequestConfigBuilder configBuilder = new ExtendedApiRequestConfigBuilder();
                configBuilder.setOpcode(RequestType.Inquiry3GPackage.INSTANCE);
                // Tags are the merchant origin and the operation type as a string.
                configBuilder.setTags(new String[]{data.getMerchantOrigin(), String.valueOf(data
                        .getOperationType())});

                BaseRequestInterceptor requestInterceptor = new BaseRequestInterceptor() {
                    @Override
                    public void onErrorEvent(ApiResponse response) {
                        // The reply body comes from getErrorJson; if it cannot be parsed into a
                        // result, the not-found message is reported.
                        Package3gInquiryResult localPackage3gInquiryResult =
                                JsonConverters.fromJson(response
                                        .getErrorJson(), Package3gInquiryResult.class);

                        if (null != localPackage3gInquiryResult) {

                            data.setSourceDescription(localPackage3gInquiryResult
                                    .getSummaryDescription());

                            PackageProductList packageProducts = localPackage3gInquiryResult.getProducts();

                            if (null != packageProducts && null != packageProducts
                                    .getProducts() && !packageProducts.getProducts().isEmpty()) {

                                Package3gProduct msf = null;
                                // pick the product whose code matches the transaction's third gateway code
                                for (Package3gProduct x : packageProducts.getProducts()) {
                                    // The gateway code is turned into a string by concatenation
                                    // before the null-safe comparison with each product code.
                                    if (StringUtils.equalsNullSafe(x.getCode(), "" + data
                                            .getThirdGatewayCode())) {
                                        msf = x;
                                        break;
                                    }
                                }

                                // With no matching product, the amount and title stay as they
                                // were, but the inquiry JSON is still stored and onSuccess still
                                // runs.
                                if (null != msf) {
                                    data.setAmount(msf.getAmount());
                                    // The title shows the formatted volume and the duration title,
                                    // separated by " - ".
                                    payload.setTitleText(StringUtils.joinSkipEmpty("\n",
                                            msf.formatVolume(context) + " - " + msf
                                                    .getDurationTitle(packageProducts
                                                            .getDurations(), displayResolver)));
                                }

                                // The whole parsed result is kept on the transaction data as JSON.
                                String jsonInquiry = Json.serializableToJson
                                        (localPackage3gInquiryResult);
                                data.setJsonInquiry(jsonInquiry);

                                try {
                                    // A failure to store the data is only logged; onSuccess still
                                    // follows.
                                    payload.setTransactionData(data);
                                }
                                catch (Exception e) {
                                       AppLogger.logException(e);
                                }
                                callback.onSuccess(payload);
                            } else {
                                // A missing or empty product list is reported with the same
                                // not-found message as an unparsable reply.
                                callback.onFailure(context.getString(StringResourceIds
                                                .ap_notification_error_mobile_package_not_found),
                                        payload);
                            }
                        } else {
                            callback.onFailure(context.getString(StringResourceIds
                                            .ap_notification_error_mobile_package_not_found),
                                    payload);
                        }
                    }

                    @Override
                    public void onViewEvent(ApiError error) {
                        // A null error gives onFailure a null message.
                        String errorMessage= null;
                        if(error!= null){
                            errorMessage= error.getMessage();
                        }

                        callback.onFailure(errorMessage, payload);
                    }
                };

                service.call(configBuilder.build()).enqueue(requestInterceptor);
            } else {
                callback.onSuccess(payload);
            }
        }

    }

    /**
     * Process bill with mobile charge.
     *
     * @param payload the payload
     * @param callback the callback
     */
    public static void fetchOperatorInfo(ServiceFactory
                                                  serviceFactory, final NotificationPayload
                                                  payload, final Callback2 callback) {
        final TransactionData data = payload.getTransactionData();
        final String billNumber = data.getMerchantOrigin();
        // A null bill type becomes 0 before the branches below read or change it.
        data.setBillType(data.getBillType() == null ? 0 : data.getBillType().intValue());

        try {
            // The normalized data is written back to the payload before the request, so the
            // payload has it even on failure.
            payload.setTransactionData(data);
        }
        catch (Exception e) {
            AppLogger.logException(e);
        }

        MobileOperator operator = PaymentApplication.getComponent().getStorage()
                .findById(data.getOperationType());
        final SettingsStore storeContext = PaymentApplication.getComponent().getSettingsStore();
        // When the setting is on and the operator is the none entry, the payload succeeds without
        // an inquiry; when the setting is off, the request goes ahead.
        if (storeContext.getBoolean("show_mobile_operator", false) && operator ==
                MobileOperators.none) {
            callback.onSuccess(payload);
            return;
        }

        AppApiService service = serviceFactory.create(AppApiService.class);
        ExtendedApiRequestConfigBuilder configBuilder = new ExtendedApiRequestConfigBuilder();
        configBuilder.setOpcode(RequestType.InquiryMobileBill.INSTANCE);
        // Tags are the normalized phone number taken from the merchant origin and the operator
        // code, or an empty string.
        configBuilder.setTags(new String[]{PersianTextUtils.normalizePhone(billNumber), StringUtils
                .toStringOrEmpty(operator.getCode())});

        service.call(configBuilder.build()).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onViewEvent(ApiError error) {
                String errorMessage= null;
                if(error!= null){
                    errorMessage= error.getMessage();
                }

                callback.onFailure(errorMessage, payload);
            }

            @Override
            public void onErrorEvent(ApiResponse response) {
                // At least two details are needed: index 0 holds the amounts separated by ";" and
                // index 1 the description.
                if (response.getErrorDetails() != null && response.getErrorDetails().length > 1) {
                    data.setInquiry(response.getErrorDetails());
                    data.setSourceDescription(response.getErrorDetails()[1]);
                    // Read from the value normalized above, before the branches below change the
                    // bill type.
                    MobileBillType billType = MobileBillType.getInstance(data.getBillType());

                    String amountSerial = StringUtils.trimOrEmpty(response.getErrorDetails()[0]);
                    // Examples: "12000" splits into 1 piece and "12000;45000" into 2. An empty
                    // string splits into one empty piece, so the zero case comes only from a
                    // string of semicolons such as ";;".
                    int amountLength = amountSerial.split(";").length;

                    if (amountLength == 0) {
                        data.setBillType(0);
                    } else if (amountLength == 1) {
                        // With a single amount, the bill type becomes 0, the parsed amount is
                        // stored and the raw piece becomes the footer.
                        data.setBillType(0);
                        Long amount = StringUtils.parseLongOrNull(amountSerial.split(";")[0]);
                        data.setAmount(amount);
                        payload.setFooterText(amountSerial.split(";")[0]);
                    } else if (amountLength == 2) {
                        // With two amounts, MANUAL_AMOUNT becomes bill type 3; with three or more
                        // pieces, neither the bill type nor the footer is changed.
                        if (billType == MobileBillType.MANUAL_AMOUNT) {
                            data.setBillType(3);
                        }

                        // For "12000;45000", MID_TERM shows "12000" and every other type shows
                        // "45000".
                        if (billType == MobileBillType.MID_TERM) {
                            payload.setFooterText(amountSerial.split(";")[0]);
                        } else {
                            payload.setFooterText(amountSerial.split(";")[1]);
                        }
                    }

                    try {
                        payload.setTransactionData(data);
                    }
                    catch (Exception e) {
                        AppLogger.logException(e);
                    }
                    callback.onSuccess(payload);
                } else {
                    // Fewer than two details is reported with a null message.
                    callback.onFailure(null, payload);
                }
            }
        });
    }

    /**
     * Drops the last five characters and appends "000"; for example, "1234567890" gives
     * "12345000". A string shorter than five characters throws StringIndexOutOfBoundsException.
     */
    public static String expandToMillis(String seconds) {
        return seconds.substring(0, seconds.length() - 5) + "000";
    }

    public static void handleTimestamp(NotificationPayload payload, Callback2 callback) {
        try {
            TransactionData transactionData = payload.getTransactionData();
            // The expanded payment id becomes the amount; a short or non-numeric id throws, which
            // is logged and reported below.
            transactionData.setAmount(Long.parseLong(expandToMillis(payload.getTransactionData()
                    .getPaymentId())));

            // The payment id is also copied into the product description.
            if (!StringUtils.isEmpty(transactionData.getPaymentId())) {
                transactionData.setProductDescription(transactionData.getPaymentId());
            }

            payload.setTransactionData(transactionData);
        }
        catch (Exception e) {
            AppLogger.logException(e);
            callback.onFailure(null, payload);
            return;
        }

        // Reached only when every step in the try completed.
        callback.onSuccess(payload);
    }

    public static void fetchAmountStatus(final Context context, ServiceFactory
            serviceFactory, final NotificationPayload
                                                   payload,
                                          final Callback2 callback) {
        final TransactionData data = payload.getTransactionData();
        // Without a merchant code, the payload fails with a null message.
        if (data.getMerchantCode() == null) {
            callback.onFailure(null, payload);
        } else if (data.getMicroPaymentMerchantCompanies() != null) {
            callback.onSuccess(payload);
        } else if (!StringUtils.isEmpty(data.getMerchantId())) {
            ObneTo.NotificationMerchantInfo prepare = new ObneTo.NotificationMerchantInfo(data.getMerchantId());
            payload.setBodyText(prepare.merchantName);
            callback.onSuccess(payload);
        } else {
            AppApiService service = serviceFactory.create(AppApiService.class);
            ExtendedApiRequestConfigBuilder configBuilder = new ExtendedApiRequestConfigBuilder();
            configBuilder.setOpcode(RequestType.InquiryObneTo.INSTANCE);
            // Tags are the merchant code, the internal id, and the category code or an empty
            // string.
            configBuilder.setTags(new String[]{String.valueOf(data.getMerchantCode()), String
                    .valueOf(data.getInternalId()), data.getMerchantCategoryCode() != null ?
                    data.getMerchantCategoryCode().toString() : ""});

            service.call(configBuilder.build()).enqueue(new BaseRequestInterceptor() {
                @Override
                public void onErrorEvent(ApiResponse response) {
                    // The raw details are stored as the inquiry before they are parsed.
                    data.setInquiry(response.getErrorDetails());
                    ObneTo.InquiredMerchant prepare = new ObneTo.InquiredMerchant(response.getErrorDetails());
                    ObneTo.NotificationMerchantInfo state = new ObneTo.NotificationMerchantInfo(prepare);

                    payload.setBodyText(state.merchantName);
                    // The merchant id is replaced by the encoded merchant info, so a later call on
                    // the same data can take the local branch above instead of sending another
                    // request.
                    data.setMerchantId(state.toProtocol());

                    // The account source is filled in only when it is missing and the reply
                    // carries an amount status.
                    if (data.getAccountSource() == null) {
                        if (null != prepare.amountStatus) {
                            data.setAccountSource(StringUtils.parseIntOrNull(prepare.amountStatus.toProtocol
                                    ()));
                        }
                    }
                    AmountStatus status = AmountStatus.fromProtocol(StringUtils.toStringOrEmpty
                            (prepare.amountStatus));
                    // A missing amount is filled in from the reply unless the status says it
                    // cannot be paid.
                    if (data.getAmount() == null && status != AmountStatus.CAN_NOT_BE_PAID) {
                        data.setAmount(StringUtils.parseLongOrNull(prepare.amount));
                    }
                    // A description already present takes priority over the reply's description.
                    if (StringUtils.isEmpty(data.getSourceDescription())) {
                        data.setSourceDescription(prepare.description);
                    }

                    // When no callback URL is set, one is built from the reply's default card as
                    // card id, bank id and masked number joined by ";".
                    if (StringUtils.isEmpty(data.getCallbackUrl()) && prepare.defaultCardId != null) {
                        UserCard card = new CardDao(context, PaymentApplication.getComponent()
                                .getDatabaseHelper()).findCardById(prepare.defaultCardId);

                        // If the card is not found, the callback URL stays empty.
                        if (null != card) {
                            data.setCallbackUrl(StringUtils.joinWith(";", card.getCardId(), card
                                    .getBankId2(), card.getMaskedCardNo()));
                        }
                    }

                    try {
                        payload.setTransactionData(data);
                    }
                    catch (JSONException e) {
                        // A JSONException here is only logged, and the payload still succeeds.
                        AppLogger.logException(e);
                    }

                    callback.onSuccess(payload);
                }

                @Override
                public void onViewEvent(ApiError error) {
                    String errorMessage= null;
                    if(error!= null){
                        errorMessage= error.getMessage();
                    }

                    // A null error gives onFailure a null message.
                    callback.onFailure(errorMessage, payload);
                }
            });
        }

    }

    /**
     * The Interface Callback2.
     */
    public interface Callback2 {

        /**
         * On failure.
         *
         * @param error             the error
         * @param notificationPayload the notification payload
         */
        void onFailure(String error, NotificationPayload notificationPayload);

        /**
         * On success.
         *
         * @param payload the payload
         */
        void onSuccess(NotificationPayload payload);

        /**
         * On unsupported.
         */
        void onUnsupported();

    }


}
