/*
 * Drives one card payment for a payment screen, from parsing the request to handling its result.
 * init parses the request from the launching intent and builds the report, the record saver and
 * the web-payment finisher, so it must run before payWithCard. payWithCard sends the card and
 * payment way to the API and registers a listener. A result event records the transaction and
 * hands it to the process callback, a view error goes to handlePaymentFailure, and an error event
 * goes to handlePaymentSuccess. Each handler replaces the shared response, attaches it to the
 * report, saves it, sends a receipt report, and then lets the callback finish or shows a dialog or
 * opens another screen.
 */
package com.cyvirel.app.mvp.payment.logic;

import paymentinfo.PaymentHostView;
import callbacks.PaymentCallbackRegistry;
import app.api.ExtendedApiRequestConfigBuilder;
import app.api.ResultListener;
import app.api.ServiceFactory;
import app.backup.BackupRestoreManager;
import app.barcode.KeyUtils;
import app.config5.ConfigStore;
import app.DatabaseSpec;
import app.locator.ServiceLocator;
import app.dialog2.MessageDialog;
import app.logging.AppLogger;
import app.net.ssl.ProfileErrors;
import app.payment.rows.Clearable;
import app.payment.rows.PaymentView;
import app.resources3.AnimRes;
import app.resources3.StringResourceIds;
import app.text.StringUtils;
import app.timesync.ServerTimeManager;
import app.transactions.ReportFactory;
import app.transactions.RequestParser;
import app.transactions.ResponseFactory;
import app.util2.Text2Kt;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.ApiResult2;
import api.request.BusinessError;
import api.request.ExtendedApiResponse;
import api.request.PaymentType;
import api.request.RequestData;
import api.request.RequestType;
import api.request.ResultCode;

import di.module.SettingsStore;

import reflection.ClassResolver;

import ui.theme.ThemeController;

import com.cyvirel.app.models.profile.GeneralWebFinancialRequest;
import com.cyvirel.app.models.profile.tele.TeleRequest;
import com.cyvirel.app.models.profile.wallet.ChargeWalletRequest;
import com.cyvirel.app.models.transfer.CardTransferRequest;
import com.cyvirel.app.mvp.payment.ExpiredCardChecker;
import com.cyvirel.app.mvp.payment.PaymentReporter;

import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.appayment.card.CardDao;
import ir.welvotra.android.appayment.card.CardManager2;
import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.appayment.core.base.PaymentEvent;
import ir.welvotra.android.appayment.core.base.PaymentProcessCallback;
import ir.welvotra.android.appayment.core.base.PaymentWayDataModel;
import ir.welvotra.android.appayment.core.base.ReqTranCard;
import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.appayment.core.model.CardProfile;
import ir.welvotra.android.appayment.core.model.CardUsageType;
import ir.welvotra.android.core.json.Json;

import java.util.Date;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public class PaymentFlowController {
    /**
     * Screen the flow drives for progress, input clearing, dialogs, going back and launching
     * activities.
     */
    public final PaymentView host;
    /**
     * appContext resolves dialog strings and is passed to the callback's handle and to receipt
     * reports. hostContext is used for the dependency lookup, report creation, the record saver
     * and the home-screen intent.
     */
    public final Context appContext;
    public final Context hostContext;

    public final CardManager2 cardStore;
    /**
     * Resolves activity classes from numeric ids for the home screen and for the screen that
     * resumes a tele payment after a wallet charge.
     */
    public final ClassResolver cardSettings;
    public final SettingsStore preferences;
    public final ServerTimeManager timeProvider;
    public final CardDao userCardRepository;
    public final DatabaseSpec tokenStore;
    public final AppApiService apiService;
    public final ConfigStore versionProvider;
    public final ThemeController deviceInfo;
    public final BackupRestoreManager walletRepository;
    // Holds the payment screen a hosted service draws into (PaymentPresenter.bindServiceView).
    private final ServiceHandler serviceHandler = new ServiceHandler();

    public PaymentFlowController(PaymentView host, Context appContext, Context hostContext) {
        this.host = host;
        this.appContext = appContext;
        this.hostContext = hostContext;

        // Every dependency is pulled once here from the locator for hostContext. Because the
        // fields are final, they stay fixed for the controller's lifetime.
        PaymentDependencies component = ServiceLocator.get(hostContext, PaymentDependencies.class);

        this.cardStore = component.getCardManager();
        this.cardSettings = component.getCardSettings();
        this.preferences = component.getPreferences();
        this.timeProvider = component.getTimeProvider();
        this.userCardRepository = component.getUserCardRepository();
        this.tokenStore = component.getTokenStore();
        // The locator supplies a service factory, which is asked once per controller for an
        // AppApiService implementation.
        this.apiService = component.getApiService().create(AppApiService.class);
        this.versionProvider = component.getVersionProvider();
        this.deviceInfo = component.getDeviceInfo();
        this.walletRepository = component.getWalletRepository();
    }

    /**
     * Per-payment state, null until init runs. init sets request, report, reportHelper and
     * paymentHelper, and response is set only when one of the two handlers runs.
     */
    public AbsRequest request;
    public AbsResponse response;
    public WebPaymentFinisher paymentHelper;
    public AbsReport report;
    public PaymentRecordSaver reportHelper;
    public PaymentProcessCallback paymentCallback;
    /**
     * Created together with the controller, unlike the other per-payment fields. Both handlers
     * still check it for null before sending a receipt.
     */
    public PaymentReporter receiptSender = new PaymentReporter();
    /**
     * The launching intent, kept only so it can be passed along with every receipt report.
     */
    public Intent intent = null;

    /**
     * Sends the payment with the given card. init must have run first, because getRequest() and
     * request are dereferenced right away. paymentWay is stored on the request's card profile and
     * is also sent in the transaction body. paymentWayModel is turned into JSON only when it is
     * non-null; otherwise null is sent.
     */
    public void payWithCard(final UserCard card, String resourceName, final PaymentEventListener eventListener,
                            final int paymentWay, PaymentWayDataModel paymentWayModel) {
        // Wallet-withdraw card activation always marks the card as pending sync. Every other
        // opcode follows the card manager's setting.
        if (getRequest().getOpcode() == RequestType.WalletWithdrawCardActivation.INSTANCE) {
            card.setPendingSync(true);
        } else {
            card.setPendingSync(cardStore.isPendingSyncEnabled());
        }
        CardProfile cardProfile = new CardProfile(card);
        cardProfile.setPaymentWay(paymentWay);

        // The request keeps this profile. Failure handling later compares its card number with the
        // demo card's, or clears it when the server reports the card missing.
        request.setCardProfile(cardProfile);

        String jsonDataModel = paymentWayModel != null ? Json.serializableToJson(paymentWayModel) : null;

        // The API request is built from the request itself. The serialized ReqTranCard (card,
        // NORMAL usage, payment way and optional model JSON) goes into setContentType, and the
        // caller chooses the resource name.
        ExtendedApiRequestConfigBuilder apiRequest = getRequest().toApiRequest();
        apiRequest.setContentType(Json.serializableToJson(ReqTranCard.createWithNote(card, CardUsageType.NORMAL,
                paymentWay, jsonDataModel)));
        apiRequest.setResourceName(resourceName);
        host.setSyncEnabled(false);
        apiService.call(apiRequest.build()).enqueue(new ResultListener() {
            @Override
            public void onResultEvent(RequestData requestData) {
                // The server timestamp becomes the request id. It then serves as the saved
                // transaction key, as the callback's transaction id, as the id passed to success
                // handling, and, combined with the user id, as the key for deleting the record.
                request.setId(requestData.getTimestamp());
                Date requestDate = new Date();

                // The default zone id goes through toEnglishDigits before it is compared exactly
                // with the literal below.
                String defaultTimeZone = Text2Kt.toEnglishDigits(TimeZone.getDefault().getID());

                // In the GMT+03:30 zone the request date comes from the server's clock
                if (defaultTimeZone.equals("GMT+03:30")) {
                    // The server time is multiplied by 1000, so it is treated as seconds; for
                    // example, 100 becomes 100000 ms. The long literal keeps the product in long
                    // arithmetic.
                    requestDate = new Date(timeProvider.getServerTime() * 1000L);
                }
                request.setTime(requestDate);
                // The transaction is saved with false as its flag before any outcome is known.
                // isPayableRequest supplies the last argument, which is false only for balance
                // inquiry and PIN verification.
                reportHelper.saveTransaction(requestData.getTimestamp(), card, false, isPayableRequest());
                // The callback is read into a local once, so registration and the calls below all
                // use the same object. When it is null, only the saved record results from this
                // event.
                final PaymentProcessCallback callback = paymentCallback;
                if (callback != null) {
                    callback.setTransactionId(requestData.getTimestamp());
                    // The callback is registered with its transaction id already set. It then gets
                    // the report and request before onEvent receives the raw request data.
                    PaymentCallbackRegistry.register(callback);
                    callback.setReport(report);
                    callback.setRequest(request);
                    callback.onEvent(requestData);
                }
            }

            @Override
            public void onViewEvent(final ApiError error) {
                // The screen's progress and input are reset before handlePaymentFailure chooses
                // what to show.
                getHost().hideProgress();
                getHost().clearInput();
                final ApiResponse apiResponse;
                // Only a BusinessError carries a server response. Any other error, or a null
                // error, passes a null response on. A null error also gives a null message.
                if (error instanceof BusinessError) {
                    apiResponse = (((BusinessError) error).getActualResponse());
                } else {
                    apiResponse = null;
                }

                final String errorMessage = error != null ? error.getMessage() : null;

                handlePaymentFailure(errorMessage, apiResponse, card, eventListener, paymentWay);
            }

            @Override
            public void onErrorEvent(final ApiResponse apiResponse) {
                // This event leads to success handling. It passes the id stored by onResultEvent
                // as the transaction id.
                handlePaymentSuccess(request.getId(), apiResponse, card, eventListener, paymentWay);
            }
        });
    }

    private PaymentView getHost() {
        return host;
    }

    public ServiceHandler getServiceHandler() {
        return serviceHandler;
    }

    public AbsReport getReport() {
        return report;
    }

    public AbsRequest getRequest() {
        return request;
    }

    public AbsResponse getResponse() {
        return response;
    }

    public WebPaymentFinisher getPaymentHelper() {
        return paymentHelper;
    }

    /**
     * Must run before payWithCard and the handlers. It builds the report from the opcode and
     * sub-opcode codes, and creates the record saver and web finisher that later steps use.
     */
    public void init(Intent intent, PaymentProcessCallback paymentCallback) {
        request = RequestParser.parseRequestFromIntent(intent);
        this.paymentCallback = paymentCallback;
        this.intent = intent;
        // The callback and intent are already assigned when a null parse result is passed to
        // ProfileErrors.throwInvalidRequest.
        if (request == null) ProfileErrors.throwInvalidRequest(intent);

        report = ReportFactory.createReport(hostContext,
                request.getOpcode().getCode(), request.getSubOpcode().getCode(), request);

        reportHelper = new PaymentRecordSaver(hostContext, report, tokenStore, preferences, walletRepository);
        paymentHelper = new WebPaymentFinisher(host, hostContext, preferences);
    }

    /**
     * Balance inquiry and PIN verification are the only opcodes that return false; every other
     * opcode returns true.
     */
    public final boolean isPayableRequest() {
        return (!(request.getOpcode() == RequestType.InquiryBalance.INSTANCE ||
                request.getOpcode() == RequestType.PinVerification.INSTANCE));
    }

    /**
     * Only a returned intent whose report holds a GeneralWebFinancialRequest and a non-null
     * response finishes the web payment, with true as the flag. requestCode and resultCode are not
     * consulted. The report built here is a local and does not replace the field.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            AbsReport report = ReportFactory.createReportFromIntent(hostContext, data);
            if (report != null) {
                if (report.getRequest() instanceof GeneralWebFinancialRequest && report.getResponse() != null) {
                    getPaymentHelper().finishWithResult(report.getRequest(), report.getResponse(), true);
                }
            }
        }
    }

    /**
     * Goes back only for a card transfer whose response code is none of the two CVV2-needed codes
     * or expiration-date-not-found, and whose CardTransferRequest says not to continue. In every
     * other case it does nothing. Most failure dialogs call this when confirmed.
     */
    public final void onRetryRequested() {
        if (request != null && response != null && request.getOpcode() == RequestType.CardTransfer.INSTANCE &&
                response.getStatusCode() != ApiResult2.NeedSendCvv2Global.INSTANCE.getCode() &&
                response.getStatusCode() != ApiResult2.NeedSendCvv2.INSTANCE.getCode()
                && response.getStatusCode() != ApiResult2.ExpirationDateNotFound.INSTANCE.getCode()) {
            // This instanceof check guards the cast, so a card-transfer opcode carried by another
            // request class also does nothing.
            if (request instanceof CardTransferRequest) {
                if (!((CardTransferRequest) request).isShouldContinue()) {
                    if (host != null) {
                        host.goBack();
                    }
                }
            }
        }
    }

    /**
     * Builds and saves the failure response, then offers it to the process callback. Only when
     * there is no callback, or its handle returns false, does the else-if chain below choose a
     * dialog or navigation; the first matching case wins. A receipt report is sent on both routes.
     */
    public void handlePaymentFailure(String errorMessage, ApiResponse apiResponse, final UserCard card, final PaymentEventListener eventListener,
                                     final int paymentWay) {
        // Replaces the shared response, so getResponse() and onRetryRequested see this failure
        // from now on. The server message is the error text, which may be null.
        response = ResponseFactory.createResponse(request.getOpcode().getCode(), apiResponse);
        response.setServerMessage(errorMessage);

        // Host data is applied only when the server response carries failure JSON.
        if (apiResponse != null && apiResponse.getFailureJson() != null) {
            response.applyHostData(apiResponse.getFailureJson());
        }

        report.setResponse(response);

        // The user id is read under the key "ap", with 1 as the default. The same lookup builds
        // the delete keys further down.
        long userId = preferences.getLong("ap", 1L);
        // The response is saved only when init has created a saver. Its card profile repeats the
        // payment way given to payWithCard.
        if (reportHelper != null) {
            CardProfile cardProfile = new CardProfile(card);
            cardProfile.setPaymentWay(paymentWay);
            reportHelper.saveResponse(request.getId(), userId, cardProfile, response);
        }

        // messageType starts at 2 and becomes 9 for an unknown transaction status, and the title
        // follows it: the failed title for 2, the unknown title for 9. Only the wallet-balance,
        // return-on-failure and default dialogs use these two values.
        int messageType = 2;
        if (response.getTranStatus() == ResultCode.Unknown.INSTANCE) {
            messageType = 9;
        }

        String title = appContext.getString(StringResourceIds.ap_general_failed_title);

        if (messageType == 9) {
            title = appContext.getString(StringResourceIds.ap_general_unknown_title);
        }

        // The report's full text goes to the callback and to the expired-card, wallet-balance,
        // return-on-failure and default dialogs. The remaining dialogs show the server error text
        // instead.
        String messageBody = report.getFullText();
        // True only for the ObneTo opcode together with a sub-opcode that PaymentType.isWebCode
        // accepts.
        boolean shouldReturnOnFailure =
                request.getOpcode() == RequestType.ObneTo.INSTANCE && PaymentType.isWebCode(request.getSubOpcode().getCode());

        PaymentProcessCallback callback = paymentCallback;
        boolean handled = false;

        // The callback is given the request, response, report and transaction id before handle.
        // handle receives appContext, the message body, the host and the current response's
        // transaction status.
        if (callback != null) {
            callback.setRequest(request);
            callback.setResponse(response);
            callback.setReport(report);
            callback.setTransactionId(request.getId());
            handled = callback.handle(appContext, messageBody, host, getResponse().getTranStatus());
        }

        // When the callback reports the failure as handled, a "Failed" receipt is sent and no
        // dialog or navigation follows. Errors while sending are logged rather than thrown.
        if (handled) {
            try {
                if (receiptSender != null) {
                    receiptSender.dispatchPaymentReport(appContext, request.getOpcode().getCode(), "Failed",
                            request, card, paymentWay, intent,
                            response.getStatusCode(), response.getServerMessage(), null,
                            null, versionProvider.current().getVersion().getValue(),
                            deviceInfo.getThemeId());
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            return;
        }


        // Stays "Failed" unless an unknown status on a payable opcode opens the home screen; in
        // that case the receipt reports "Unknown".
        String reportNotification = "Failed";
        if (response.getTranStatus() == ResultCode.Unknown.INSTANCE) {
            // With an unknown status, balance inquiry and PIN verification show an error dialog
            // with the trimmed server text, which retries on confirm. Every other opcode opens the
            // home screen and shows no dialog.
            if (request.getOpcode().getCode() == RequestType.InquiryBalance.INSTANCE.getCode() ||
                    request.getOpcode().getCode() == RequestType.PinVerification.INSTANCE.getCode()) {
                MessageDialog messageDialog = MessageDialog.newOneAction(2, appContext
                        .getString
                                (StringResourceIds.ap_general_error),
                        StringUtils.trimOrEmpty(errorMessage),
                        appContext.getString(StringResourceIds.ap_general_confirm));
                messageDialog.setAction1ViewCallback(new Function2<Integer, View, Unit>() {
                    @Override
                    public Unit invoke(Integer integer, View view) {
                        onRetryRequested();
                        return Unit.INSTANCE;
                    }
                });

                getHost().showMessage(messageDialog);

            } else {
                openHomeScreen();
                reportNotification = "Unknown";
            }
        } else if (response.getStatusCode() == ApiResult2.CardTransferInvalidToken.INSTANCE.getCode()) {
            // Invalid token: the dialog shows the server text if it is non-blank after trimming,
            // otherwise a local invalid-token message. For example, "  " trims to empty and gives
            // the local message. Confirming shows loading instead of retrying.
            MessageDialog messageDialog = MessageDialog
                    .newOneAction(2,
                            appContext.getString(StringResourceIds.ap_general_error),
                            StringUtils.trimOrEmpty(errorMessage).length() > 0 ? errorMessage : hostContext.getString(StringResourceIds.ap_card_transfer_error_invalid_token),
                            appContext.getString(StringResourceIds.ap_general_confirm));

            messageDialog.setAction1ViewCallback(new Function2<Integer, View, Unit>() {
                @Override
                public Unit invoke(Integer integer, View view) {
                    getHost().showLoading();
                    return Unit.INSTANCE;
                }
            });

            getHost().showMessage(messageDialog);
        } else if (response.getStatusCode() == ApiResult2.CardTransferExpireToken.INSTANCE.getCode()) {
            // Expired token uses the same text fallback with its own local message, and confirming
            // goes back.
            MessageDialog messageDialog = MessageDialog.newOneAction(2,
                    appContext.getString(StringResourceIds.ap_general_error),
                    StringUtils.trimOrEmpty(errorMessage).length() > 0 ? errorMessage : hostContext.getString(StringResourceIds.ap_card_transfer_error_expire_token_fail),
                    appContext.getString(StringResourceIds.ap_general_confirm));

            messageDialog.setAction1ViewCallback(new Function2<Integer, View, Unit>() {
                @Override
                public Unit invoke(Integer integer, View view) {
                    getHost().goBack();
                    return Unit.INSTANCE;
                }
            });

            getHost().showMessage(messageDialog);
        } else if (response.getStatusCode() == ApiResult2.NeedSendCvv2Global.INSTANCE.getCode() ||
                response.getStatusCode() == ApiResult2.NeedSendCvv2.INSTANCE.getCode()) {
            // CVV2 needed: the saved record is deleted under the key that combines the user id and
            // request id. The dialog's confirm calls onRetryRequested, which excludes these codes
            // and so does nothing. The listener is told ON_CVV2_NEEDED after the dialog is shown.
            if (reportHelper != null) {
                long deleteUserId = preferences.getLong("ap", 1L);
                reportHelper.deleteTransaction(KeyUtils.combineIds(deleteUserId, request.getId()));
            }
            MessageDialog messageDialog = MessageDialog.newOneAction(2, appContext
                    .getString
                            (StringResourceIds.ap_general_error),
                    StringUtils.trimOrEmpty(errorMessage),
                    appContext.getString(StringResourceIds.ap_general_confirm));
            messageDialog.setAction1ViewCallback(new Function2<Integer, View, Unit>() {
                @Override
                public Unit invoke(Integer integer, View view) {
                    onRetryRequested();
                    return Unit.INSTANCE;
                }
            });
            getHost().showMessage(messageDialog);
            eventListener.onPaymentEvent(PaymentEvent.ON_CVV2_NEEDED);
        } else if (response.getStatusCode() == ApiResult2.CardNotFound.INSTANCE.getCode()) {
            // Card not found: a non-null card is removed from the local repository and the
            // request's card profile is cleared. This happens before the dialog and the
            // CARD_NOT_FOUND_IN_SERVER event.
            if (card != null) {
                userCardRepository.removeCardById(card.getCardId());
                request.setCardProfile(null);
            }

            MessageDialog messageDialog = MessageDialog.newOneAction(2, appContext
                    .getString
                            (StringResourceIds.ap_general_error),
                    StringUtils.trimOrEmpty(errorMessage),
                    appContext.getString(StringResourceIds.ap_general_confirm));
            messageDialog.setAction1ViewCallback(new Function2<Integer, View, Unit>() {
                @Override
                public Unit invoke(Integer integer, View view) {
                    onRetryRequested();
                    return Unit.INSTANCE;
                }
            });
            getHost().showMessage(messageDialog);
            eventListener.onPaymentEvent(PaymentEvent.CARD_NOT_FOUND_IN_SERVER);
        } else if (ExpiredCardChecker.isExpiredCard(apiResponse)) {
            if (reportHelper != null) {
                long deleteUserId = preferences.getLong("ap", 1L);
                reportHelper.deleteTransaction(KeyUtils.combineIds(deleteUserId, request.getId()));
            }
            eventListener.onPaymentEvent(PaymentEvent.ON_EXPIRATION_NOT_SAVED_IN_SERVER);

            MessageDialog messageDialog = MessageDialog.newOneAction(9, appContext
                    .getString
                            (StringResourceIds.ap_general_attention),
                    StringUtils.trimOrEmpty(messageBody),
                    appContext.getString(StringResourceIds.ap_general_confirm));
            messageDialog.setAction1ViewCallback(new Function2<Integer, View, Unit>() {
                @Override
                public Unit invoke(Integer integer, View view) {
                    onRetryRequested();
                    return Unit.INSTANCE;
                }
            });
            getHost().showMessage(messageDialog);
        } else if (response.getStatusCode() == ApiResult2.BalanceIsNotEnough.INSTANCE.getCode() &&
                StringUtils.equalsNullSafe(request.getCardProfile().getCardNo(), UserCard.DEMO_CARD.getCardNo())) {
            // Reached only for the not-enough-balance code when the request's card number equals
            // the demo card's. The listener first gets NOT_ENOUGH_CASH_IN_THE_WALLET, and then the
            // kind of request decides what follows.
            eventListener.onPaymentEvent(PaymentEvent.NOT_ENOUGH_CASH_IN_THE_WALLET);
            // A tele ObneTo request without pay-after-charge goes straight to CHARGE_WALLET, with
            // no dialog.
            if (request.getOpcode() == RequestType.ObneTo.INSTANCE && request instanceof TeleRequest &&
                    !((TeleRequest) request).getPayAfterCharge()) {
                eventListener.onPaymentEvent(PaymentEvent.CHARGE_WALLET);
            } else if (request.getOpcode() == RequestType.ObneTo.INSTANCE && request instanceof TeleRequest &&
                    ((TeleRequest) request).getPayAfterCharge()) {
                ((TeleRequest) request).setAutoPay(false);
                // This tele request already had pay-after-charge set. Its auto-pay is turned off
                // just above, and a one-action dialog with no button callback is shown.
                MessageDialog messageDialog = MessageDialog.newOneAction(messageType, title,
                        StringUtils.trimOrEmpty(messageBody),
                        appContext.getString(StringResourceIds.ap_general_confirm));
                getHost().showMessage(messageDialog);
            } else {
                // Any other request gets two actions: the first asks the listener to charge the
                // wallet, and the second calls onRetryRequested.
                MessageDialog messageDialog = MessageDialog.newTwoActions(messageType, title,
                        StringUtils.trimOrEmpty(messageBody),
                        appContext.getString(StringResourceIds.ap_wallet_charge_business_title),
                        appContext.getString(StringResourceIds.ap_general_confirm));
                messageDialog.setAction1ViewCallback(new Function2<Integer, View, Unit>() {
                    @Override
                    public Unit invoke(Integer integer, View view) {
                        eventListener.onPaymentEvent(PaymentEvent.CHARGE_WALLET);
                        return Unit.INSTANCE;
                    }
                });

                messageDialog.setAction2Callback(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        onRetryRequested();
                        return Unit.INSTANCE;
                    }
                });
                getHost().showMessage(messageDialog);
            }
        } else if (shouldReturnOnFailure) {
            // For web-code ObneTo failures, confirming first finishes the web payment with false,
            // then runs the retry check.
            MessageDialog messageDialog = MessageDialog.newOneAction(messageType, title,
                    messageBody.trim(),
                    appContext.getString(StringResourceIds.ap_general_confirm));
            messageDialog.setAction1ViewCallback(new Function2<Integer, View, Unit>() {
                @Override
                public Unit invoke(Integer integer, View view) {
                    getPaymentHelper().finishWithResult(request, response, false);
                    onRetryRequested();
                    return Unit.INSTANCE;
                }
            });
            getHost().showMessage(messageDialog);
        } else {
            // Default case. A ChargeCredit request that fails with WalletOverallDebit also has its
            // saved record deleted before the generic dialog.
            if (reportHelper != null && request.getOpcode() == RequestType.ChargeCredit.INSTANCE &&
                    response.getStatusCode() == ApiResult2.WalletOverallDebit.INSTANCE.getCode()) {
                long deleteUserId = preferences.getLong("ap", 1L);
                reportHelper.deleteTransaction(KeyUtils.combineIds(deleteUserId, request.getId()));
            }
            MessageDialog messageDialog = MessageDialog.newOneAction(messageType, title,
                    StringUtils.trimOrEmpty(messageBody),
                    appContext.getString(StringResourceIds.ap_general_confirm));
            messageDialog.setAction1ViewCallback(new Function2<Integer, View, Unit>() {
                @Override
                public Unit invoke(Integer integer, View view) {
                    onRetryRequested();
                    return Unit.INSTANCE;
                }
            });
            getHost().showMessage(messageDialog);
        }

        // Sent after every non-handled path. It carries the status code and server message and
        // leaves the balance and account slots null.
        try {
            if (receiptSender != null) {
                receiptSender.dispatchPaymentReport(appContext, request.getOpcode().getCode(), reportNotification,
                        request, card, paymentWay, intent,
                        response.getStatusCode(), response.getServerMessage(), null,
                        null, versionProvider.current().getVersion().getValue(),
                        deviceInfo.getThemeId());
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Builds the success response from the server description, error details and error JSON, and
     * saves it. It then notifies the listener and finishes through the tele screen, the process
     * callback or the home screen. apiResponse must be non-null and an ExtendedApiResponse, since
     * it is read and cast without checks. The saver is used without a null check, so init must
     * have run.
     */
    public void handlePaymentSuccess(long transactionId, final ApiResponse apiResponse, UserCard card,
                                     final PaymentEventListener eventListener, int paymentWay) {
        response = ResponseFactory.createResponse(request.getOpcode().getCode(), apiResponse);
        response.setServerMessage(apiResponse.getDescription());
        response.applyStrings(apiResponse.getErrorDetails());
        response.applyJson(apiResponse.getErrorJson());

        report.setResponse(response);

        // Balance and account id are filled only for a balance inquiry; for example, a balance of
        // "125000" becomes 125000L. parseLong throws on a missing or non-numeric balance. That
        // exception is logged like any other dispatch error, so the rest of success handling still
        // runs.
        if (receiptSender != null) {

            try {
                Long balance = null, accountId = null;
                if (request.getOpcode() == RequestType.InquiryBalance.INSTANCE) {
                    accountId = card.getBankId2();
                    balance = Long.parseLong(response.getAccountBalance());
                }

                receiptSender.dispatchPaymentReport(appContext, request.getOpcode().getCode(), "Success",
                        request, card, paymentWay, intent,
                        null, null, balance,
                        accountId, versionProvider.current().getVersion().getValue(),
                        deviceInfo.getThemeId());
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }

        // The response is cast to read its country code, which the card manager then stores for
        // this card.
        ExtendedApiResponse extendedApiResponse = (ExtendedApiResponse) apiResponse;
        cardStore.updateCardCountry(card, extendedApiResponse.getCountryCode());

        long userId = preferences.getLong("ap", 1L);

        CardProfile cardProfile = new CardProfile(card);
        cardProfile.setPaymentWay(paymentWay);

        reportHelper.saveResponse(transactionId, userId, cardProfile, response);

        // The listener gets PAYMENT_SUCCESSFUL, with the raw response as the only extra argument.
        if (eventListener != null) {
            eventListener.onPaymentEvent(PaymentEvent.PAYMENT_SUCCESSFUL, apiResponse);
        }

        // A wallet charge that carries a tele request resumes that tele payment. The tele request
        // is flagged pay-after-charge and auto-pay, written into an intent for the class resolved
        // from the card settings, and launched with NEW_TASK, CLEAR_TOP and a fade. The process
        // callback is not used on this path.
        if (request != null && request instanceof ChargeWalletRequest
                && ((ChargeWalletRequest) request).getTeleRequest() != null) {
            ((ChargeWalletRequest) request).getTeleRequest().setPayAfterCharge(true);
            ((ChargeWalletRequest) request).getTeleRequest().setAutoPay(true);
            // This local intent shadows the field, which still holds the launching intent used for
            // receipts.
            Intent intent = new Intent(appContext, cardSettings.resolveClass(-1013));
            ((ChargeWalletRequest) request).getTeleRequest().putIntoIntent(intent);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getHost().launchForResult(intent, AnimRes.fade_in, AnimRes.fade_out);
        } else {
            // When a callback exists, it gets a session whose clear resets the screen and, except
            // for PIN verification, opens the home screen; then the callback is started. Without a
            // callback, the same reset runs at once.
            PaymentProcessCallback callback = paymentCallback;
            if (callback != null) {
                callback.setRequest(request);
                callback.setResponse(response);
                callback.setReport(report);
                callback.setSession(new Clearable() {
                    @Override
                    public void clear() {
                        getHost().hideProgress();
                        getHost().clearInput();

                        if (getRequest().getOpcode() != RequestType.PinVerification.INSTANCE) {
                            openHomeScreen();
                        }
                    }
                });
                // start receives hostContext, while handle in the failure path receives
                // appContext.
                callback.start(hostContext);
            } else {
                getHost().hideProgress();
                getHost().clearInput();
                if (getRequest().getOpcode() != RequestType.PinVerification.INSTANCE) {
                    openHomeScreen();
                }
            }
        }
    }

    /**
     * Only forwards to the callback's onResume; with no callback it does nothing.
     */
    public void notifyCancelled() {
        PaymentProcessCallback callback = paymentCallback;
        if (callback != null) {
            callback.onResume();
        }
    }

    /**
     * Starts the screen resolved from the card settings with request code 0. The report is saved
     * into the intent, and the callback, when present, goes in as the "paymentTaskKey" extra.
     * report must already exist, so init must have run.
     */
    public void openHomeScreen() {
        Intent intent1 = new Intent(hostContext, cardSettings.resolveClass(-1007));
        report.saveToIntent(intent1);
        final PaymentProcessCallback callback = paymentCallback;
        if (callback != null) {
            intent1.putExtra("paymentTaskKey", callback);
        }
        getHost().startActivityForResult(intent1, 0);
    }

    /**
     * In this class only PAYMENT_SUCCESSFUL passes an argument, the raw ApiResponse; every other
     * event is sent with no arguments.
     */
    public interface PaymentEventListener {
        void onPaymentEvent(PaymentEvent paymentEvent, Object... args);
    }

    /**
     * What the service locator must supply for hostContext. Each getter is read once in the
     * constructor, and getApiService returns a factory, not the service itself.
     */
    public interface PaymentDependencies {
        ConfigStore getVersionProvider();

        ThemeController getDeviceInfo();

        CardManager2 getCardManager();

        ClassResolver getCardSettings();

        SettingsStore getPreferences();

        ServerTimeManager getTimeProvider();

        CardDao getUserCardRepository();

        DatabaseSpec getTokenStore();

        ServiceFactory getApiService();

        BackupRestoreManager getWalletRepository();
    }

    /**
     * The hosted service's side of the flow: the payment screen is bound to it once the request
     * turns out to be a hosted service of type Web, Dialog or Page.
     */
    public static final class ServiceHandler {
        /**
         * Null until bindView is called, so getHostView returns null before then.
         */
        private PaymentHostView hostView;

        public void bindView(PaymentHostView view) {
            this.hostView = view;
        }

        public PaymentHostView getHostView() {
            return hostView;
        }
    }
}
