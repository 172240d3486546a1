/*
 * Runs one card payment for a request read from an Intent, then routes the server's answer to
 * screens, dialogs and listeners. initWithIntent builds the request, payment session, transaction
 * recorder and web-payment helper, and pay uses all of them, so it must run first. pay attaches
 * the card to the request and builds a PaymentApiService carrying card JSON and CVV2. Its
 * connection callbacks record the transaction, fill the shared response field and then call
 * onPaymentSuccess or onPaymentFailure. onActivityResult passes web-payment sessions returned by
 * other screens back to the web-payment helper.
 */
package com.cyvirel.app.mvp.payment.logic;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import com.cyvirel.app.App;
import com.cyvirel.app.activities.payment.ReportActivity;
import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.cyvirel.app.managers.paymentcontroller.PaymentProcessCallback;
import com.cyvirel.app.managers.paymentcontroller.ReportController;
import com.cyvirel.app.models.persistent.CardUsageType;
import ir.welvotra.android.appayment.core.entity.UserCard;
import com.cyvirel.app.models.profile.base.AbsRequest;
import com.cyvirel.app.models.profile.base.AbsResponse;
import com.cyvirel.app.models.profile.tele.TeleRequest;
import com.cyvirel.app.mvp.obneto.ObneToActivity;
import com.cyvirel.app.utils.Json;
import com.cyvirel.app.utils.SharedPreferenceUtil;
import com.cyvirel.app.webservices.APService;
import com.cyvirel.app.webservices.api.OpCode;
import com.cyvirel.app.webservices.api.StatusCode;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.model.TranResponseObject;

import app.logging.AppLogger;
import modules.app.core.data.network.error.ApiError;
import modules.app.core.data.card.CardHelper;
import modules.app.core.model.payload.RequestPayload;
import modules.app.core.model.payment.PaymentCardInfo;
import modules.app.core.model.payment.WebPaymentRequest;
import modules.app.core.model.payment.session.PaymentSession;
import modules.app.core.model.payment.tele.TeleRequestWrapper;
import modules.app.core.model.transfer.CardTransferRequest;
import modules.app.core.logic.PaymentHandler;
import modules.app.core.logic.service.booking.request.TimeoutRequest;
import modules.app.core.logic.payment.PaymentErrorChecker;
import modules.app.core.logic.payment.PaymentEventLogger;
import modules.app.core.logic.payment.PaymentView;
import modules.app.core.logic.payment.record.TransactionRecorder;
import modules.app.core.logic.transfer.TransferRequest;
import modules.app.core.storage.local.CardStorage;
import modules.app.core.storage.local.TransactionUtils;
import modules.app.core.util.text.StringUtils;
import modules.app.core.web.ApiConnection;
import modules.app.core.web.service.PaymentApiService;
import modules.net.client.request.RequestSender;
import modules.net.client.request.ServiceRequest;
import modules.net.client.response.ServerResponse;

import java.util.Date;

import javax.inject.Inject;

/**
 * Per-payment state lives in public fields shared by every method; request is set by
 * initWithIntent, and response is replaced on each server reply.
 */
public class PaymentLogic implements PaymentHandler {

    /**
     * Sent to the PaymentEventListener given to pay: PAYMENT_SUCCESSFUL comes from
     * onPaymentSuccess, and the rest come from the status-code branches of onPaymentFailure.
     */
    public enum PaymentEvent {
        PAYMENT_SUCCESSFUL,
        CARD_NOT_FOUND_IN_SERVER,
        ON_CVV2_NEEDED,
        ON_EXPIRATION_NOT_SAVED_IN_SERVER,
        CHARGE_WALLET,
        NOT_ENOUGH_CASH_IN_THE_WALLET
    }

    public interface PaymentEventListener {
        void onEvent(PaymentEvent event);
    }

    /**
     * Used for the service, string resources and the report intent, while activityContext is used
     * for event logging, handleFailure and the tele activity intent.
     */
    public Context context;
    public Context activityContext;
    public final PaymentView view;
    /**
     * Null until initWithIntent runs; most methods dereference it without a check.
     */
    public AbsRequest request;
    /**
     * Optional PaymentProcessCallback, null-checked at each use; it differs from the
     * PaymentEventListener parameter also named callback in pay and the result handlers.
     */
    public PaymentProcessCallback callback;
    public WebPaymentLogic webPaymentLogic;
    public PaymentSession paymentSession;
    public TransactionRecorder transactionRecorder;
    /**
     * Null until the first onSuccess or onError builds it from the server reply.
     */
    public AbsResponse response;

    /**
     * Filled by the App component in the constructor; pay and onPaymentSuccess need it.
     */
    @Inject
    public CardHelper cardHelper;

    public PaymentLogic(PaymentView paymentView, Context activityContext, Context context) {
        this.view = paymentView;
        this.activityContext = activityContext;
        this.context = context;
        App.getComponent().inject(this);
    }

    public WebPaymentLogic getWebPaymentLogic() {
        return webPaymentLogic;
    }

    /**
     * False only for balance inquiry and turnover, so those requests are recorded as
     * non-transactional by saveTransaction in pay.
     */
    public final boolean hasTransactionalOpCode() {
        return !(request.getOpCode() == OpCode.INQUIRY_BALANCE ||
                request.getOpCode() == OpCode.TURNOVER);
    }

    /**
     * notify the view when a card transfer ended without a CVV2 or expiration date error
     */
    public final void checkCardTransferPending() {
        // Returns without acting when called before initWithIntent or before any server reply.
        if (request != null && response != null) {
            // Fires onTokenExpired only for a card transfer whose status is none of the two CVV2
            // codes or the missing-expiration code, and whose h() flag is false. For example, a
            // NEED_SEND_CVV2 reply calls nothing.
            if (
                    request.getOpCode() == OpCode.CARD_TRANSFER
                    && response.getStatusCode() != StatusCode.NEED_SEND_CVV2_GLOBAL.getCode()
                    && response.getStatusCode() != StatusCode.NEED_SEND_CVV2.getCode()
                    && response.getStatusCode() != StatusCode.EXPIRATION_DATE_NOT_FOUND.getCode()
                    && ((request instanceof CardTransferRequest && !((CardTransferRequest) request).h()))
            ) {
                if (view != null) view.onTokenExpired();
            }
        }
    }

    /**
     * notify the callback that done his work
     */
    public void notifyCallbackDone() {
        if (callback != null) callback.onFinished();
    }


    /**
     * start report activity
     */
    public void startReportActivity() {
        // The session is written into the intent for ReportActivity, and the callback is added as
        // "paymentTaskKey" only when one is set. onActivityResult ignores request code 0.
        Intent intent = new Intent(context, ReportActivity.class);
        paymentSession.injectToIntent(intent);
        if (callback != null) intent.putExtra("paymentTaskKey", callback);
        view.startActivityForResult(intent, 0);
    }


    public void initWithIntent(Intent intent, PaymentProcessCallback callback) {
        // Throws below when the intent holds no request, before any session or recorder is built.
        request = AbsRequest.fromIntent(intent);
        this.callback = callback;

        if (request == null)
            throw new RuntimeException("Request can not be null");

        // The request is passed as both of the last two arguments; the recorder built next writes
        // against this session.
        this.paymentSession = PaymentSession.getInstance(context, request, request);
        this.transactionRecorder = new TransactionRecorder(context, paymentSession);
        // getWebPaymentLogic returns null until this line runs.
        webPaymentLogic = new WebPaymentLogic(view, context);
    }

    public AbsRequest getRequest() {
        return request;
    }

    public AbsResponse getResponse() {
        return response;
    }

    /**
     * Transfer and timeout requests get 90 seconds; every other request gets -1, which pay hands
     * to setTimeout unchanged.
     */
    public final long getTimeoutSeconds() {
        long timeout = -1;
        if (request instanceof TransferRequest || request instanceof TimeoutRequest) {
            timeout = 90L;
        }
        return timeout;
    }

    public PaymentSession getPaymentSession() {
        return paymentSession;
    }

    /**
     * Requires initWithIntent first, because request, transactionRecorder and paymentSession are
     * all used without null checks.
     */
    public void pay(final UserCard card, final String cvv2, final PaymentEventListener callback, final boolean saveCard) {
        // Wallet-withdraw card activation always marks the card synced; any other op code follows
        // the cardHelper setting.
        if (getRequest().getOpCode() == OpCode.WALLET_WITHDRAW_CARD_ACTIVATION) {
            card.setSynced(true);
        } else {
            card.setSynced(cardHelper.isCardSyncEnabled());
        }

        // The card goes on the request before PaymentApiService is built from getRequest(), so the
        // service sees it.
        PaymentCardInfo cardInfo = new PaymentCardInfo(card);
        cardInfo.setSaveCard(saveCard);


        request.setCard(cardInfo);

        APService service = new PaymentApiService(context, getRequest());
        final ServiceRequest serviceRequest = (ServiceRequest) service.getRequest();
        // The card JSON uses NORMAL usage and the same saveCard flag as cardInfo; cvv2 is passed
        // through as given.
        serviceRequest.setCardJson(Json.toJson(RequestPayload.create(card, CardUsageType.NORMAL, saveCard)));
        serviceRequest.setCvv2(cvv2);
        service.setConnection(new ApiConnection(context) {
            @Override
            public boolean isEnabled() {
                return true;
            }

            // Stamps the sender's transaction ID and the current time on the request, saves the
            // transaction, and copies ID, session, request and sender into the callback when one
            // is set.
            @Override
            public void onStart(RequestSender sender) {
                super.onStart(sender);

                request.setTranId(sender.getTranId());
                request.setTime(new Date());

                transactionRecorder.saveTransaction(sender.getTranId(), card, false, hasTransactionalOpCode());
                if (PaymentLogic.this.callback != null) {
                    PaymentLogic.this.callback.setTranId(sender.getTranId());

                    PaymentLogic.this.callback.setPaymentSession(paymentSession);

                    PaymentLogic.this.callback.setRequest(request);

                    PaymentLogic.this.callback.setRequestSender(sender);
                }
            }

            // Left empty; all reply handling happens in onSuccess and onError.
            @Override
            public void onFinish(ServerResponse serverResponse) {

            }

            @Override
            public void onSuccess(String serverDate, ServerResponse response) {
                // The response is built from the request and the raw reply. The serverDate
                // argument is stored as its server message, then extra data and the typed extra
                // JSON are applied.
                PaymentLogic.this.response = AbsResponse.getInstance(request, response);
                PaymentLogic.this.response.setServerMessage(serverDate);
                PaymentLogic.this.response.initByExtraData(response.getExtraData());
                PaymentLogic.this.response.initByExtraJson(response.getExtraJson(PaymentLogic.this.response.getExtraDataType()));
                // The session gets the response before onPaymentSuccess runs, so the report screen
                // and callback read the filled response.
                paymentSession.setResponse(PaymentLogic.this.response);

                // A logging exception is caught and logged so success handling still runs.
                try {
                    PaymentEventLogger.log(activityContext, request.getOpCode().getCode(), "Success", request);
                } catch (Exception e) {
                    AppLogger.logException(e);
                }

                onPaymentSuccess(serviceRequest, serverDate, response, card, callback, saveCard);


            }

            @Override
            public void onError(String serverDate, String errorMessage, final ServerResponse response, final ApiError error) {
                // Progress is cleared before the response is built. On the success path this
                // happens later, inside the onPaymentSuccess branches.
                getView().dismissProgress();
                getView().onPaymentFinished();
                PaymentLogic.this.response = AbsResponse.getInstance(request, response);
                PaymentLogic.this.response.setServerMessage(serverDate);
                // Error JSON is parsed only when a reply exists, the response declares an error
                // extra type and the reply carries error JSON.
                if (response != null && PaymentLogic.this.response.getErrorExtraDataType() != null) {
                    if (response.hasErrorJson()) {
                        PaymentLogic.this.response.initByErrorJsonExtraData(response.getErrorJson(PaymentLogic.this.response.getErrorExtraDataType()));
                    }
                }
                // onPaymentFailure reads the dialog message from the session, so the session is
                // updated first.
                paymentSession.setResponse(PaymentLogic.this.response);

                onPaymentFailure(serviceRequest, serverDate, response, card, callback);
            }
        });

        // prepare is called last, after the connection and timeout are in place.
        view.showProgress(false);
        service.setTimeout(getTimeoutSeconds());
        service.prepare();
    }


    /**
     * tranResponse must be a TranResponseObject, or the cast below fails; the response field was
     * set by onSuccess just before.
     */
    public void onPaymentSuccess(ServiceRequest serviceRequest, String msg, ServerResponse tranResponse, UserCard card, PaymentEventListener callback, boolean saveCard) {
        TranResponseObject tObj = (TranResponseObject) tranResponse;
        cardHelper.updateCard(card, tObj);
        // The "ap" preference, defaulting to 1, is passed as the duration when the transaction
        // record is updated.
        long duration = SharedPreferenceUtil.getLong("ap", 1L);
        PaymentCardInfo tempCard = new PaymentCardInfo(card);
        tempCard.setSaveCard(saveCard);
        transactionRecorder.updateTransaction(serviceRequest.getTranId(), duration, tempCard, response);

        // inform listener of successful payment
        if (callback != null) {
            // The listener hears of success before any navigation below.
            callback.onEvent(PaymentEvent.PAYMENT_SUCCESSFUL);
        }

        // Tele flow: marks the inner tele request as charged and charge-requested, then reopens
        // ObneToActivity with NEW_TASK and CLEAR_TOP. This branch does not dismiss progress.
        if (request != null && request instanceof TeleRequestWrapper && ((TeleRequestWrapper) request).getTeleRequest() != null) {
            ((TeleRequestWrapper) request).getTeleRequest().setWalletCharged(true);
            ((TeleRequestWrapper) request).getTeleRequest().setChargeRequested(true);
            Intent intent = new Intent(activityContext, ObneToActivity.class);
            ((TeleRequestWrapper) request).getTeleRequest().injectToIntent(intent);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            view.startActivityAnimated(intent, R.anim.fade_in, R.anim.fade_out);
        } else if (this.callback != null) {
            // With a callback, the callback gets request, response and session plus a
            // ReportController. showResult then takes over, and refresh on the controller clears
            // progress and opens the report.
            this.callback.setRequest(this.request);

            this.callback.setResponse(this.response);

            this.callback.setPaymentSession(paymentSession);

            this.callback.setReportController(new ReportController() {
                @Override
                public void refresh() {
                    getView().dismissProgress();
                    getView().onPaymentFinished();
                    startReportActivity();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                // Writes nothing, so a parcelled copy of this controller carries no state.
                @Override
                public void writeToParcel(Parcel dest, int flags) {

                }
            });

            this.callback.showResult(context);
        } else {
            // Without a callback, progress is cleared and the report opens directly.
            this.view.dismissProgress();
            this.view.onPaymentFinished();
            startReportActivity();
        }
    }

    /**
     * called from the error callback of pay(); records the transaction and shows the matching dialog
     */
    public void onPaymentFailure(ServiceRequest method, String message, ServerResponse tranResponse, UserCard card, PaymentEventListener callback) {
        // Same "ap" duration as the success path, but the card is wrapped without a save flag.
        long duration = SharedPreferenceUtil.getLong("ap", 1L);
        if (transactionRecorder != null) {
            transactionRecorder.updateTransaction(method.getTranId(), duration, new PaymentCardInfo(card), response);
        }

        // Computed up front but used only by the wallet, web-payment and default branches; the
        // other branches pick their own dialog type.
        AnnounceDialog.AnnounceDialogType dialogType;
        if (response.getTranStatus() == AbsResponse.TranStatus.UNKNOWN) {
            dialogType = AnnounceDialog.AnnounceDialogType.TRANSACTION_UNKNOWN;
        } else {
            dialogType = AnnounceDialog.AnnounceDialogType.TRANSACTION_ERROR;
        }

        // message1 comes from the session and feeds the later branches. The message parameter
        // feeds the unknown, token, CVV2 and card-not-found branches.
        String message1 = paymentSession.getDialogMessage();
        // True only for a tele payment whose sub-op is WEB_PAYMENT or WEB_PAYMENT_BILL.
        boolean webPaymentOpCode = ((method.getOpCode() == OpCode.TELE_PAYMENT) && (request.getSubOpCode() == AbsRequest.SubOpCode.WEB_PAYMENT)) ||
                (((method.getOpCode() == OpCode.TELE_PAYMENT) && (request.getSubOpCode() == AbsRequest.SubOpCode.WEB_PAYMENT_BILL)));

        boolean handled;
        if (this.callback != null) {
            this.callback.setRequest(this.request);

            this.callback.setResponse(this.response);

            this.callback.setPaymentSession(paymentSession);

            this.callback.setTranId(method.getTranId());

            // If the callback handles the failure, the method logs "Failed" and returns: no dialog
            // is shown and no listener event is sent.
            handled = this.callback.handleFailure(
                    activityContext,
                    message1,
                    this.view,
                    this);
        } else {
            handled = false;
        }

        if (handled) {
            PaymentEventLogger.log(
                    activityContext,
                    request.getOpCode().getCode(),
                    "Failed",
                    request);
            return;
        }

        // Stays "Failed" unless the unknown-status branch opens the report, which sets it to
        // "Unknown".
        String eventStatus = "Failed";

        // Branch order matters: an unknown transaction status is checked first, so it wins over
        // any status code checked below.
        if (response.getTranStatus() == AbsResponse.TranStatus.UNKNOWN) {

            // An unknown balance inquiry or turnover shows a global error; any other unknown
            // transaction opens the report instead.
            if (request.getOpCode().getCode() == OpCode.INQUIRY_BALANCE.getCode()
                    || request.getOpCode().getCode() == OpCode.TURNOVER.getCode()) {

                this.view.showDialog(AnnounceDialog.newBuilder()
                        .setType(AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR)
                        .setMessage(StringUtils.emptyIfNull(message))
                        .setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkCardTransferPending();
                            }
                        })
                        .setDetails(paymentSession.getAds())
                        .build());
            } else {
                startReportActivity();
                eventStatus = "Unknown";
            }

        } else if (response.getStatusCode() == StatusCode.CARD_TRANSFER_INVALID_TOKEN.getCode()) {

            // Uses the server message when it is non-empty and the invalid-token string otherwise;
            // OK calls onTokenInvalid.
            this.view.showDialog(AnnounceDialog.newBuilder()
                    .setType(AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR)
                    .setTitle(context.getString(R.string.attention))
                    .setMessage(StringUtils.emptyIfNull(message).length() > 0 ? message : context.getString(R.string.fail_card_transfer_invalid_token))
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getView().onTokenInvalid();
                        }
                    })
                    .setDetails(paymentSession.getAds())
                    .build());

        } else if (response.getStatusCode() == StatusCode.CARD_TRANSFER_EXPIRE_TOKEN.getCode()) {

            // Same fallback as the invalid-token case, with the expired-token string; OK calls
            // onTokenExpired.
            this.view.showDialog(AnnounceDialog.newBuilder()
                    .setType(AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR)
                    .setTitle(context.getString(R.string.attention))
                    .setMessage(StringUtils.emptyIfNull(message).length() > 0 ? message : context.getString(R.string.fail_card_transfer_expire_token))
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getView().onTokenExpired();
                        }
                    })
                    .setDetails(paymentSession.getAds())
                    .build());

        } else if (response.getStatusCode() == StatusCode.NEED_SEND_CVV2_GLOBAL.getCode()
                || response.getStatusCode() == StatusCode.NEED_SEND_CVV2.getCode()) {
            TransactionRecorder tr = transactionRecorder;
            // The recorded transaction is discarded by its numeric ID, since this attempt will be
            // retried with a CVV2.
            if (tr != null) tr.discardTransaction(TransactionUtils.safeLong(method.getTranId()));

            this.view.showDialog(AnnounceDialog.newBuilder()
                    .setType(AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR)
                    .setTitle(context.getString(R.string.attention))
                    .setMessage(StringUtils.emptyIfNull(message))
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkCardTransferPending();
                        }
                    })
                    .setDetails(paymentSession.getAds())
                    .build());

            // callback here is the listener parameter, not the field, and must be non-null in this
            // branch.
            callback.onEvent(PaymentEvent.ON_CVV2_NEEDED);

        } else if (response.getStatusCode() == StatusCode.CARD_NOT_FOUND.getCode()) {
            // The card is deleted from local storage and cleared from the request; the dialog is
            // still shown when card is null.
            if (card != null) {
                new CardStorage().delete(card);
                request.setCard(null);
            }
            this.view.showDialog(AnnounceDialog.newBuilder()
                    .setType(AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR)
                    .setMessage(StringUtils.emptyIfNull(message))
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkCardTransferPending();
                        }
                    })
                    .setDetails(paymentSession.getAds())
                    .build());


            callback.onEvent(PaymentEvent.CARD_NOT_FOUND_IN_SERVER);

        } else if (PaymentErrorChecker.isExpirationMissing(tranResponse)) {
            // Detected from the raw reply rather than the status code. The transaction is
            // discarded and the listener notified before the warning dialog is shown.
            if (transactionRecorder != null) {
                TransactionRecorder tr1 = transactionRecorder;
                tr1.discardTransaction(TransactionUtils.safeLong(method.getTranId()));
            }

            callback.onEvent(PaymentEvent.ON_EXPIRATION_NOT_SAVED_IN_SERVER);

            this.view.showDialog(AnnounceDialog.newBuilder()
                    .setType(AnnounceDialog.AnnounceDialogType.GLOBAL_WARNING)
                    .setTitle(context.getString(R.string.attention))
                    .setMessage(StringUtils.emptyIfNull(message1))
                    .setDetails(StringUtils.emptyIfNull(tranResponse.getDescription()))
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkCardTransferPending();
                        }
                    })
                    .build());


        } else if (response.getStatusCode() == StatusCode.BALANCE_IS_NOT_ENOUGH.getCode()
                && StringUtils.isEqual(request.getCard().getCardId(), UserCard.WALLET_CARD.getCardId())) {

            // Reached only for a balance shortfall on the wallet card. request.getCard() must be
            // non-null here, and NOT_ENOUGH_CASH is always sent first.
            callback.onEvent(PaymentEvent.NOT_ENOUGH_CASH_IN_THE_WALLET);

            // A tele payment that has not yet requested a charge gets CHARGE_WALLET at once, with
            // no dialog.
            if ((request.getOpCode() == OpCode.TELE_PAYMENT) && (request instanceof TeleRequest) && (!((TeleRequest) request).isChargeRequested())) {

                callback.onEvent(PaymentEvent.CHARGE_WALLET);
            } else if ((request.getOpCode() == OpCode.TELE_PAYMENT) && (request instanceof TeleRequest) && ((TeleRequest) request).isChargeRequested()) {
                // A tele payment that already requested a charge has the flag cleared and gets a
                // plain OK dialog.
                TeleRequest tr = (TeleRequest) request;
                tr.setChargeRequested(false);
                this.view.showDialog(AnnounceDialog.newBuilder()
                        .setType(dialogType)
                        .setMessage(StringUtils.emptyIfNull(message1))
                        .setPositiveText(context.getString(R.string.text_ok))
                        .setDetails(tranResponse != null ? tranResponse.getDescription() : null)
                        .build());
            } else {
                // Any other request gets two buttons: wallet charge sends CHARGE_WALLET, and OK
                // runs checkCardTransferPending.
                this.view.showDialog(AnnounceDialog.newBuilder()
                        .setType(dialogType)
                        .setMessage(StringUtils.emptyIfNull(message1))
                        .setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callback.onEvent(PaymentEvent.CHARGE_WALLET);
                            }
                        })
                        .setPositiveText(context.getString(R.string.title_wallet_charge))
                        .enableNegativeButton()
                        .setNegativeText(context.getString(R.string.text_ok))
                        .setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkCardTransferPending();
                            }
                        })
                        .setDetails(tranResponse != null ? tranResponse.getDescription() : null)
                        .build());
            }

        } else if (webPaymentOpCode) {
            // The message is trimmed. OK passes request and response to the web-payment helper
            // with false, the opposite flag to onActivityResult.
            this.view.showDialog(AnnounceDialog.newBuilder()
                    .setType(dialogType)
                    .setMessage(StringUtils.emptyIfNull(message1).trim())
                    .setDetails(tranResponse != null ? tranResponse.getDescription() : null)
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getWebPaymentLogic().handleResponse(request, response, false);
                            checkCardTransferPending();
                        }
                    })
                    .build());
        } else {

            // A credit charge refused with WALLET_OVERALL_DEBIT has its transaction discarded
            // using the request's ID, which was set in onStart.
            if ((transactionRecorder != null) && (request.getOpCode() == OpCode.CHARGE_CREDIT) && (response.getStatusCode() == StatusCode.WALLET_OVERALL_DEBIT.getCode())) {
                transactionRecorder.discardTransaction(TransactionUtils.safeLong(request.getTranId()));
            }

            this.view.showDialog(AnnounceDialog.newBuilder()
                    .setType(dialogType)
                    .setMessage(StringUtils.emptyIfNull(message1))
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkCardTransferPending();
                        }
                    })
                    .setDetails(tranResponse != null ? tranResponse.getDescription() : null)
                    .build());

        }
        // Reached by every branch not handled by the callback, logging "Failed" or "Unknown".
        PaymentEventLogger.log(
                activityContext,
                request.getOpCode().getCode(),
                eventStatus,
                request);
    }

    protected PaymentView getView() {
        return view;
    }

    /**
     * Ignores requestCode and resultCode. It returns when there is no data or the session cannot
     * be rebuilt, and forwards only web-payment requests that have a response.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) return;
        PaymentSession session = PaymentSession.fromIntent(context, data);
        if (session == null) return;

        if (session.getRequest() instanceof WebPaymentRequest && session.getResponse() != null) {
            getWebPaymentLogic().handleResponse(session.getRequest(), session.getResponse(), true);
        }
    }
}
