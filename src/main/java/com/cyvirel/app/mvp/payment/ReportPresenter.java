/*
 * Drives the screen shown after a payment. readIntent rebuilds the report from the launching
 * Intent and creates the helper objects, and it must run first because almost every method reads
 * report without a null check. showReportState then draws the result type, title, rows and at most
 * one action. updateReportMessage sets the return button text, or starts a countdown whose
 * deadline is kept under "reportFinishTimerKey" so it survives pause and restore. For an unknown
 * result, sendInquiry waits and then sends an inquiry; ServiceCallback passes the reply to
 * handleInquiryResponse, which replaces the response, saves it and redraws the screen.
 */
package com.cyvirel.app.mvp.payment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import analytics.tracking.EventAttributeStore;
import app.backup.BackupRestoreManager;
import app.barcode.KeyUtils;
import app.utils.MessageCoordinator;
import app.di.PaymentApplication;
import app.message4.MessageDispatcher;
import app.frequently.FrequentlyCommonDao;
import app.frequently.FrequentlyDestCardDao;
import app.frequently.FrequentlyMerchantDao;
import app.frequently.FrequentlyMobileDao;
import app.frequently.FrequentlyPersonDao;
import app.frequently.FrequentlyPhoneDao;
import app.frequently2.FrequentlyInputListener;
import app.json.JsonUtilsKt;
import app.base.LanguageExtensionsKt;
import app.base.LanguageManager;
import app.lifecycle.Logger2;
import app.api.ExtendedApiRequestConfigBuilder;
import app.api.JsonConverters;
import app.api.ServiceFactory;
import app.DatabaseSpec;
import reflection.ClassResolver;
import api.request.ApiResponse;
import api.request.PaymentType;
import api.request.RequestType;
import api.request.ResultCode;
import app.resources3.DrawableIds;
import app.resources3.StringResourceIds;
import di.module.SettingsStore;
import app.text.StringUtils;
import app.transactions.ReportFactory;
import app.util2.ContextKt;
import app.util2.PhoneNumberKt;

import com.cyvirel.app.models.bill.BillExtractor;
import com.cyvirel.app.models.profile.GeneralWebFinancialRequest;
import com.cyvirel.app.models.profile.base.AbsMobileRequest;
import com.cyvirel.app.models.profile.bill.ServiceBillRequest;
import com.cyvirel.app.models.profile.charge.ChargeRequest;
import com.cyvirel.app.models.profile.charge.PinChargeResponse;
import com.cyvirel.app.models.profile.tele.TeleRequest;
import com.cyvirel.app.models.profile.tele.TeleResponse;
import com.cyvirel.app.models.profile.tele.WebPaymentRequest;
import com.cyvirel.app.models.transfer.CardTransferRequest;
import com.cyvirel.app.mvp.payment.logic.AutoChargeLauncher;
import com.cyvirel.app.mvp.payment.logic.FrequentlyInputSaver;
import com.cyvirel.app.mvp.payment.logic.PaymentRecordSaver;
import com.cyvirel.app.mvp.transfer.TransferAnalytics;
import com.cyvirel.app.mvp.wallet.model.WalletTransferRequest;

import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.appayment.card.CardDao;
import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.appayment.core.base.PaymentProcessCallback;
import ir.welvotra.android.appayment.core.model.CardProfile;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.albedor.data.model.IssueCertificateRequest;
import ir.welvotra.android.albedor.data.model.IssueCertificateResponse;
import ir.welvotra.android.frequently.FrequentlyInputType;
import ir.welvotra.android.dorrato.domain.model.AutoChargeButtonInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONException;

public final class ReportPresenter extends BaseReportPresenter {

    public final CardDao cardManager;
    public final BackupRestoreManager accountManager;
    public final FrequentlyMobileDao mobileFrequentlyRepo;
    public final FrequentlyPhoneDao phoneFrequentlyRepo;
    public final FrequentlyMerchantDao merchantFrequentlyRepo;
    public final FrequentlyCommonDao billFrequentlyRepo;
    public final FrequentlyDestCardDao destCardFrequentlyRepo;
    public final FrequentlyPersonDao autoChargeRepo;
    public final FrequentlyInputListener frequentlyInputChecker;
    public final ServiceFactory retrofit;

    /**
     * Set by onPause only when a timeout exists, and kept across instance state by saveState and
     * restoreState. updateReportMessage reads it once and resets it, to decide whether the stored
     * deadline passed while the screen was paused.
     */
    public boolean timerPaused = false;
    /**
     * The running countdown, or null when none runs; cancelTimer resets it to null.
     */
    public CountDownTimer reportTimer;
    /**
     * Built in readIntent; handleInquiryResponse later replaces its response with the inquiry
     * result.
     */
    public AbsReport report;
    /**
     * Only set when the Intent carries "paymentTaskKey"; handleInquiryResponse skips notification
     * while it is null.
     */
    public PaymentProcessCallback paymentCallback;

    public final SettingsStore preferences;
    /**
     * These three helpers are created in readIntent, not in the constructor, because
     * PaymentRecordSaver needs the report and all of them take the current context.
     */
    public PaymentRecordSaver reportLogic;
    public AutoChargeLauncher autoRechargeManager;
    public FrequentlyInputSaver frequentlyInputLogic;
    public final ClassResolver sessionProvider;

    public final DatabaseSpec userProfileProvider;
    public final LanguageManager configProvider;

    /**
     * Target of the DEEP_LINK action. showReportState sets it from a successful charge's
     * auto-charge button or from a web payment's report action, and onFrequentlyActionClicked
     * reads it.
     */
    public String deepLinkUrl = null;
    /**
     * Built in the constructor over the coroutine scope it is given; detach cancels that scope.
     */
    public final MessageCoordinator deepLinkHandler;

    /**
     * These three are filled by showReportState for a successful CardTransferRequest, with
     * cardTransferId taking the request's amount. The INQUIRY_CARD_BALANCE action reads them.
     */
    public Long cardTransferId = null;
    public CardProfile sourceCard = null;
    public CardProfile destinationCard = null;

    /**
     * The attached report screen.
     */
    @Override
    public ReportView getView() {
        return (ReportView) super.getView();
    }

    /**
     * One background thread, so the wait before an inquiry sleeps off the main thread and queued
     * inquiries run one after another.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ReportPresenter(
            DatabaseSpec userProfileProvider,
            ClassResolver sessionProvider,
            SettingsStore sharedPreferencesProvider,
            LanguageManager configProvider,
            MessageDispatcher messageDispatcher,
            ServiceFactory retrofit,
            CoroutineScope viewModelScope,
            CardDao cardManager,
            BackupRestoreManager accountManager,
            FrequentlyMobileDao mobileFrequentlyRepo,
            FrequentlyPhoneDao phoneFrequentlyRepo,
            FrequentlyMerchantDao merchantFrequentlyRepo,
            FrequentlyCommonDao billFrequentlyRepo,
            FrequentlyDestCardDao destCardFrequentlyRepo,
            FrequentlyPersonDao autoChargeRepo,
            FrequentlyInputListener frequentlyInputChecker) {
        super(configProvider);
        this.userProfileProvider = userProfileProvider;
        this.sessionProvider = sessionProvider;
        this.preferences = sharedPreferencesProvider;
        this.configProvider = configProvider;
        this.retrofit = retrofit;
        this.deepLinkHandler = new MessageCoordinator(messageDispatcher, viewModelScope);
        this.cardManager = cardManager;
        this.accountManager = accountManager;
        this.mobileFrequentlyRepo = mobileFrequentlyRepo;
        this.phoneFrequentlyRepo = phoneFrequentlyRepo;
        this.merchantFrequentlyRepo = merchantFrequentlyRepo;
        this.billFrequentlyRepo = billFrequentlyRepo;
        this.destCardFrequentlyRepo = destCardFrequentlyRepo;
        this.autoChargeRepo = autoChargeRepo;
        this.frequentlyInputChecker = frequentlyInputChecker;
    }

    /**
     * The visual state passed to the view by showReportState: Success for ResultCode.Success,
     * Error for Failed and Unknown for Unknown.
     */
    public enum ReportType {
        Success,
        Unknown,
        Error
    }

    @Override
    public void detach() {
        // When a timeout applies, the stored deadline is cleared here, so a later
        // updateReportMessage starts from the full timeout instead of resuming this one.
        super.detach();
        if (hasTimeout()) {
            preferences.putLong2("reportFinishTimerKey", 0L);
        }
        deepLinkHandler.cancelScope();
    }

    public final void addToAutoRecharge() {
        // The cast relies on the request being a ChargeRequest; showReportState offers
        // ADD_TO_AUTO_RECHARGE only for a successful ChargeRequest.
        autoRechargeManager.startAutoCharge((ChargeRequest) report.getRequest());
    }

    /**
     * Safe to call repeatedly; nulling the field makes later calls do nothing.
     */
    public final void cancelTimer() {
        if (reportTimer != null) {
            reportTimer.cancel();
            reportTimer = null;
        }
    }

    /**
     * Builds an InquiryUnknownTransaction request for the current report and sends it after a
     * computed delay. The tags are, in order: the transaction id, the opcode code, the request
     * time as yyyyMMddHHmmss in the US locale (empty when there is no time), the request's inquiry
     * string and the terminal value from preferences. The body is the request's host data
     * converted to JSON.
     */
    public final void sendInquiry() {
        ReportView reportView = getView();
        reportView.setHidden(false);

        final AbsRequest absRequest = report.getRequest();
        long tranId = absRequest.getId();
        int opcode = absRequest.getOpcode().getCode();
        String tranDateStr = absRequest.getTime() == null ?
                "" :
                new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(absRequest.getTime());

        // The "ap" preference is used only when it is positive; a missing key reads as -1. For
        // example, a stored 42 gives the tag "42", while 0 or a missing key gives "".
        String terminalId = preferences.getLong("ap", -1) > 0 ? "" + preferences.getLong("ap", -1) : "";

        final String[] tags = new String[]{
                "" + tranId,
                "" + opcode,
                tranDateStr,
                absRequest.getInquiryString(),
                terminalId
        };

        final ExtendedApiRequestConfigBuilder builder = new ExtendedApiRequestConfigBuilder();
        builder.setOpcode(RequestType.InquiryUnknownTransaction.INSTANCE);
        builder.setTags(tags);

        // A JSON failure is only logged, and the inquiry is still sent without a response body.
        try {
            builder.setResponseBody(JsonUtilsKt.wrapJson(Json.parseJsonObject(Json.mapToJson(absRequest.getHostData()))));
        } catch (JSONException e) {
            Logger2.logException(e);
        }

        final ServiceCallback callback = new ServiceCallback(this);

        final AppApiService service = retrofit.create(AppApiService.class);

        final Handler handler = new Handler(Looper.getMainLooper());

        // The wait runs on the executor thread so the UI stays responsive; the call is then posted
        // back to the main looper and enqueued from there, with ServiceCallback receiving the
        // outcome.
        executor.execute(() -> {
            // Wait before inquiring the transaction status
            try {
                // computeWaitTime gets the request time in epoch milliseconds. If the thread is
                // interrupted, the rest of the wait is skipped and the inquiry is still sent.
                Thread.sleep(InquiryLogic.computeWaitTime(absRequest.getTime().getTime()));
            } catch (InterruptedException ignored) {
            }

            handler.post(() -> {
                service.call(builder.build()).enqueue(callback);
            });
        });
    }

    /**
     * Returns the inputs that may be added to the frequently-used lists for this request type.
     * Each FrequentlyInput2 carries a title, an info label, a type and three flags.
     * handleFrequentlyInputs treats the second flag as "save now" and the third as "show as
     * checked". Any result other than Success unchecks the view's checkbox and returns an empty
     * list. A request type that matches none of the branches also returns an empty list.
     */
    public final List<FrequentlyInput2> buildFrequentlyInputs(ResultCode resultType) {
        List<FrequentlyInput2> frequentlyInputs = new ArrayList<>();
        Context ctx = getAppContext();

        if (resultType != ResultCode.Success.INSTANCE) {
            getView().setCheckboxState(
                    false,
                    getAppContext()
                            .getString(StringResourceIds.action_add_mobile_to_frequently)
            );
            return frequentlyInputs;
        }

        AbsRequest request = report.getRequest();
        boolean isExistInFrequent;

        if (request instanceof AbsMobileRequest) {
            AbsMobileRequest mobileRequest = (AbsMobileRequest) request;
            // A number that is not a valid mobile number for the user's area code is handled as a
            // landline PHONE entry.
            boolean isMobileNumber = PhoneNumberKt.isValidPhoneNumber(mobileRequest.getMobileNumber(), userProfileProvider.getSettings().getAreaCode());
            if (!isMobileNumber) {
                // All three flags are true only when the user has this input type selected and the
                // number is not already stored. For example, a selected PHONE type with a number
                // already present gives false, false, false.
                isExistInFrequent = phoneFrequentlyRepo
                        .findActiveByNumber(mobileRequest.getMobileNumber()) != null;

                frequentlyInputs.add(new FrequentlyInput2(
                        ctx.getString(StringResourceIds.action_add_phone_to_frequently),
                        ctx.getString(StringResourceIds.lbl_sfsn_phone),
                        FrequentlyInputType.PHONE,
                        frequentlyInputChecker.isInputSelected(FrequentlyInputType.PHONE) && !isExistInFrequent,
                        frequentlyInputChecker.isInputSelected(FrequentlyInputType.PHONE) && !isExistInFrequent,
                        frequentlyInputChecker.isInputSelected(FrequentlyInputType.PHONE) && !isExistInFrequent
                ));
            } else if (mobileRequest.getOpcode() != RequestType.PurchasePinCharge.INSTANCE) {
                isExistInFrequent = mobileFrequentlyRepo
                        .findActiveByValue(mobileRequest.getMobileNumber()) != null;

                String frequentlyMobileLabel = ctx.getString(StringResourceIds.lbl_sfsn_mobile);

                frequentlyInputs.add(new FrequentlyInput2(
                        ctx.getString(StringResourceIds.action_add_mobile_to_frequently),
                        frequentlyMobileLabel,
                        FrequentlyInputType.MOBILE,
                        frequentlyInputChecker.isInputSelected(FrequentlyInputType.MOBILE) && !isExistInFrequent,
                        frequentlyInputChecker.isInputSelected(FrequentlyInputType.MOBILE) && !isExistInFrequent,
                        frequentlyInputChecker.isInputSelected(FrequentlyInputType.MOBILE) && !isExistInFrequent
                ));
            }
        } else if (request instanceof ServiceBillRequest) {
            boolean isDisabled;
            ServiceBillRequest billRequest = (ServiceBillRequest) request;

            isExistInFrequent = billFrequentlyRepo.findActiveByValue(
                    FrequentlyInputType.BILL.getId(),
                    billRequest.getBillId()
            ) != null;

            // A bill id that BillExtractor reports as disabled is never pre-selected or saved,
            // even when the type is selected.
            isDisabled = BillExtractor.Companion.isDisabled(billRequest.getBillId());

            frequentlyInputs.add(new FrequentlyInput2(
                    ctx.getString(StringResourceIds.action_add_bill_id_to_frequently),
                    ctx.getString(StringResourceIds.lbl_sfsn_bill),
                    FrequentlyInputType.BILL,
                    frequentlyInputChecker.isInputSelected(FrequentlyInputType.BILL) && !isExistInFrequent && !isDisabled,
                    frequentlyInputChecker.isInputSelected(FrequentlyInputType.BILL) && !isExistInFrequent && !isDisabled,
                    frequentlyInputChecker.isInputSelected(FrequentlyInputType.BILL) && !isExistInFrequent && !isDisabled
            ));
        } else if (request instanceof TeleRequest) {
            // Tele payments whose sub-opcode is a web code produce no entry. Otherwise a merchant
            // is offered only when saveUseful is set, and the existence check uses the response's
            // merchant company id joined with the request's merchant code.
            if (!PaymentType.isWebCode(request.getSubOpcode().getCode())) {
                TeleRequest tr = (TeleRequest) request;

                if (tr.getSaveUseful()) {
                    isExistInFrequent = merchantFrequentlyRepo.findActiveByUniqueId(
                            KeyUtils.joinWithUnderscore(
                                    ((TeleResponse) report.getResponse()).getMerchantCompanyId(),
                                    tr.getMerchantCode())
                    ) != null;

                    String frequentlyMerchantLabel = ctx.getString(StringResourceIds.lbl_sfsn_merchant);

                    frequentlyInputs.add(new FrequentlyInput2(
                            ctx.getString(StringResourceIds.action_add_merchant_to_frequently),
                            frequentlyMerchantLabel,
                            FrequentlyInputType.MERCHANT,
                            frequentlyInputChecker.isInputSelected(FrequentlyInputType.MERCHANT) && !isExistInFrequent,
                            frequentlyInputChecker.isInputSelected(FrequentlyInputType.MERCHANT) && !isExistInFrequent,
                            frequentlyInputChecker.isInputSelected(FrequentlyInputType.MERCHANT) && !isExistInFrequent
                    ));

                } else {
                    // Without saveUseful, nothing is added and the view's checkbox is unchecked.
                    getView().setCheckboxState(
                            false,
                            getAppContext().getString(StringResourceIds.action_add_mobile_to_frequently)
                    );
                }
            }
        } else if (request instanceof CardTransferRequest) {
            String destCard = ((CardTransferRequest) request).getDestinationCard()
                    .getCardNo();

            String title;
            String infoTitle;
            FrequentlyInputType frequentlyInputType;

            // A non-empty destination that starts with "0" is treated as a mobile number; any
            // other value, including an empty one, is looked up as a destination card.
            if (!TextUtils.isEmpty(destCard) && destCard.startsWith("0")) {
                isExistInFrequent = mobileFrequentlyRepo.findActiveByValue(destCard) != null;
                title = ctx.getString(StringResourceIds.action_add_mobile_to_frequently);
                infoTitle = ctx.getString(StringResourceIds.lbl_sfsn_mobile);
                frequentlyInputType = FrequentlyInputType.MOBILE;
            } else {
                isExistInFrequent = destCardFrequentlyRepo.findActiveByValue(destCard) != null;
                title = getAppContext().getString(StringResourceIds.action_add_destination_card_to_frequently);
                infoTitle = ctx.getString(StringResourceIds.lbl_sfsn_destCard);
                frequentlyInputType = FrequentlyInputType.DEST_CARD;
            }

            // For card transfers only the second flag can be true. The entry is saved right away
            // when its type is selected and new, but it is never added to the checked list shown
            // to the user.
            frequentlyInputs.add(new FrequentlyInput2(
                    title,
                    infoTitle,
                    frequentlyInputType,
                    false,
                    frequentlyInputChecker.isInputSelected(frequentlyInputType) && !isExistInFrequent,
                    false
            ));
        } else if (request instanceof WalletTransferRequest) {
            // Wallet transfers choose between MOBILE and PHONE using the same area-code validity
            // test as mobile requests.
            WalletTransferRequest transferRequest = (WalletTransferRequest) request;
            boolean isMobileNumber = PhoneNumberKt.isValidPhoneNumber(transferRequest.getDestinationMobile(), userProfileProvider.getSettings().getAreaCode());

            if (isMobileNumber) {
                isExistInFrequent = mobileFrequentlyRepo.findActiveByValue(
                        transferRequest.getDestinationMobile()) != null;

                frequentlyInputs.add(new FrequentlyInput2(
                        ctx.getString(StringResourceIds.action_add_mobile_to_frequently),
                        ctx.getString(StringResourceIds.lbl_sfsn_mobile),
                        FrequentlyInputType.MOBILE,
                        frequentlyInputChecker.isInputSelected(FrequentlyInputType.MOBILE) && !isExistInFrequent,
                        frequentlyInputChecker.isInputSelected(FrequentlyInputType.MOBILE) && !isExistInFrequent,
                        frequentlyInputChecker.isInputSelected(FrequentlyInputType.MOBILE) && !isExistInFrequent
                ));
            } else {
                isExistInFrequent = phoneFrequentlyRepo
                        .findActiveByNumber(transferRequest.getDestinationMobile()) != null;

                frequentlyInputs.add(new FrequentlyInput2(
                        ctx.getString(StringResourceIds.action_add_phone_to_frequently),
                        ctx.getString(StringResourceIds.lbl_sfsn_phone),
                        FrequentlyInputType.PHONE,
                        frequentlyInputChecker.isInputSelected(FrequentlyInputType.PHONE) && !isExistInFrequent,
                        frequentlyInputChecker.isInputSelected(FrequentlyInputType.PHONE) && !isExistInFrequent,
                        frequentlyInputChecker.isInputSelected(FrequentlyInputType.PHONE) && !isExistInFrequent
                ));
            }
        }
        return frequentlyInputs;
    }

    public final GeneralWebFinancialRequest getFinancialRequest() {
        // Callers check isFinancialRequest first, as getTimeoutSeconds and getReturnButtonText do;
        // any other request type fails this cast.
        return (GeneralWebFinancialRequest) report.getRequest();
    }

    public String getReportText() {
        // The RTL flag from the language manager sets the text direction of the shared report
        // text.
        return AbsReport.buildText(getAppContext(), report, configProvider.isRtl());
    }

    public final ResultCode getResultType() {
        // Every layout, action and timer decision reads the result from here, through the
        // response's transaction status.
        return report.getResponse().getTranStatus();
    }

    /**
     * The back-wait time is in seconds. It applies only to financial requests and only when it is
     * positive; null, zero, negative or non-financial all give 0, which means no countdown. For
     * example, 15 gives 15 here and 15000 from getTimeoutMillis.
     */
    public final long getTimeoutSeconds() {
        if (isFinancialRequest()) {
            GeneralWebFinancialRequest request = getFinancialRequest();
            if (request.getBackWaitTime() != null && request.getBackWaitTime() > 0) {
                return request.getBackWaitTime();
            }
        }
        return 0;
    }

    public final long getTimeoutMillis() {
        return getTimeoutSeconds() * 1000L;
    }

    /**
     * For a financial request, a Success result uses backTitle and any other result uses
     * unknownBackTitle. A null or empty title, or a non-financial request, falls back to the
     * ap_general_return string.
     */
    public final String getReturnButtonText() {
        String defaultReturnText = getContext().getString(StringResourceIds.ap_general_return);
        if (isFinancialRequest()) {
            GeneralWebFinancialRequest request = getFinancialRequest();

            String text;

            if (getResultType() == ResultCode.Success.INSTANCE) {
                text = request.getBackTitle();
            } else {
                text = request.getUnknownBackTitle();
            }

            if (text != null && !text.isEmpty()) {
                return text;
            }

        }
        return defaultReturnText;
    }

    public final boolean hasTimeout() {
        return getTimeoutSeconds() > 0;
    }

    /**
     * Throws a RuntimeException that includes the extras when no report can be built from the
     * Intent. When a view is already attached, it also shows the request's opcode code and
     * additional data as an error code.
     */
    public void readIntent(Intent i) {
        report = ReportFactory.createReportFromIntent(getAppContext(), i);
        if (report == null) {
            throw new RuntimeException("Report can not be null " + i.getExtras());
        }

        if (i.hasExtra("paymentTaskKey")) {
            paymentCallback = i.getParcelableExtra("paymentTaskKey");
        }

        reportLogic = new PaymentRecordSaver(getContext(), report, userProfileProvider, preferences, accountManager);
        autoRechargeManager = new AutoChargeLauncher(getContext());
        frequentlyInputLogic = new FrequentlyInputSaver(
                getContext(),
                preferences,
                cardManager,
                accountManager,
                mobileFrequentlyRepo,
                phoneFrequentlyRepo,
                merchantFrequentlyRepo,
                billFrequentlyRepo,
                destCardFrequentlyRepo,
                autoChargeRepo,
                frequentlyInputChecker
        );

        if (getView() != null) {
            getView().showErrorCode(
                    report.getRequest().getOpcode().getCode(),
                    report.getRequest().getAdditionalData()
            );
        }
    }

    /**
     * Gate for every timeout and return-text feature; getFinancialRequest is only safe after this
     * returns true.
     */
    public final boolean isFinancialRequest() {
        return report.getRequest() != null &&
                report.getRequest() instanceof GeneralWebFinancialRequest;
    }

    /**
     * There are three outcomes. Web-code ObneTo payments and WebPayment charges to the wallet
     * re-show the report. A request with a return class starts that screen, passing the return
     * bundle and the response as JSON. Anything else simply hides the report.
     */
    public void navigateAfterFinish() {
        if ((report.getRequest().getOpcode() == RequestType.ObneTo.INSTANCE
                && PaymentType.isWebCode(report.getRequest().getSubOpcode().getCode())) ||
                (report.getRequest().getOpcode() == RequestType.ChargeWallet.INSTANCE &&
                        report.getRequest().getSubOpcode() == PaymentType.WebPayment.INSTANCE)
        ) {
            getView().showReport(report);
        } else if (report.getRequest().getReturnClass() != null) {
            getView().startActivityForResultKey(
                    report.getRequest().getReturnClass(),
                    report.getRequest().getReturnBundle(),
                    Json.toJson(report.getResponse())
            );
        } else {
            getView().hide();
        }
    }

    /**
     * Entries with the second flag set are saved at once. Entries with the third flag are shown:
     * one uses the single-checkbox layout, several use the list, and none just refreshes the view.
     */
    public final void handleFrequentlyInputs() {
        List<FrequentlyInput2> frequentlyInputs = buildFrequentlyInputs(getResultType());
        if (!frequentlyInputs.isEmpty()) {
            List<FrequentlyInput2> frequentlyChecked = new ArrayList<>();
            for (FrequentlyInput2 frequentlyInput : frequentlyInputs) {
                if (frequentlyInput.isSecondFlag()) {
                    frequentlyInputLogic.saveOnSuccess(
                            report.getRequest(),
                            report.getResponse(),
                            frequentlyInput.getInputType());
                }
                if (frequentlyInput.isThirdFlag()) {
                    frequentlyChecked.add(frequentlyInput);
                }
            }

            if (frequentlyChecked.size() == 1) {
                getView().setCheckboxItem(frequentlyChecked.get(0));
            } else if (frequentlyChecked.size() > 1) {
                getView().setCheckboxes(frequentlyChecked);
            } else {
                getView().refresh();
            }

        } else {
            getView().refresh();
        }
    }

    /**
     * For a PIN charge with a non-empty PIN, the PIN is opened in the dialer when the mobile
     * number equals the stored "mo" preference. Otherwise it is copied to the clipboard.
     */
    public void copyPinToClipboard() {
        if (report.getResponse() != null &&
                report.getRequest() instanceof AbsMobileRequest &&
                report.getResponse() instanceof PinChargeResponse) {
            AbsMobileRequest absMobileRequest = (AbsMobileRequest) report.getRequest();
            PinChargeResponse response = (PinChargeResponse) report.getResponse();
            if (!StringUtils.isEmpty(response.getRawPin())) {
                if (StringUtils.equalsNullSafe(absMobileRequest.getMobileNumber(), preferences.getString("mo"))) {
                    // The "#" must be percent-encoded, because Uri.parse would otherwise read
                    // everything after it as a URI fragment and cut it from the number.
                    String encoded = Uri.encode("#"); //%23
                    Uri uri = Uri.parse("tel:" + response.getRawPin().replace("#", encoded));
                    Intent dialIntent = new Intent(Intent.ACTION_VIEW, uri);
                    getView().startActivity(dialIntent);
                } else {
                    ClipboardManager clipboard = (ClipboardManager) getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Pin", response.getRawPin());
                    clipboard.setPrimaryClip(clip);
                    // The toast is skipped when there is no context, though the clip has already
                    // been set.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), getContext().getString(StringResourceIds.message_saved_to_clipboard), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Called when the user toggles a checkbox: checking saves the input through the shared saver,
     * and unchecking removes it.
     */
    public void saveFrequentlyInput(boolean isChecked, FrequentlyInput2 frequentlyInput) {
        if (isChecked) {
            frequentlyInputLogic.saveOnSuccess(
                    report.getRequest(),
                    report.getResponse(),
                    frequentlyInput.getInputType()
            );
        } else {
            frequentlyInputLogic.removeOnFailure(
                    report.getRequest(),
                    report.getResponse(),
                    frequentlyInput.getInputType()
            );
        }
    }

    public final void handleInquiryResponse(ApiResponse response) {
        AbsRequest request = report.getRequest();
        // The response is rebuilt from the opcode code and the API reply, replacing the report's
        // previous response, so getResultType reflects the inquiry from here on.
        AbsResponse absResponse = InquiryLogic.buildResponse(request.getOpcode().getCode(), response);
        report.setResponse(absResponse);

        // The error JSON may carry an extra value in rad; it is applied only when both the parsed
        // object and the field are present.
        InquiryExtraJsonData extra = JsonConverters.fromJson(response.getErrorJson(), InquiryExtraJsonData.class);
        if (extra != null) {
            if (extra.rad != null) {
                report.setResponseValue(extra.rad);
            }
        }

        // The callback is given the response, the report and the transaction id before onFinish,
        // so it reads the updated values.
        if (paymentCallback != null) {
            paymentCallback.setResponse(absResponse);
            paymentCallback.setReport(report);
            paymentCallback.setTransactionId(request.getId());
            paymentCallback.onFinish();
        }
        // Unlike sendInquiry, this read of "ap" defaults to 1.
        long ap = preferences.getLong("ap", 1);

        reportLogic.saveResponse(
                request.getId(),
                ap,
                request.getCardProfile(),
                absResponse
        );

        ResultCode responseType = absResponse.getTranStatus();
        // A result that is still Unknown shows the server message, or a generic inquiry-failure
        // string when that message is empty.
        if (responseType == ResultCode.Unknown.INSTANCE) {
            String serverMessage = absResponse.getServerMessage();
            if (StringUtils.isEmpty(serverMessage)) {
                serverMessage = getContext().getString(StringResourceIds.error_while_inquiry_transaction_status);
            }
            getView().showError(serverMessage);
        }

        // The return text and the whole screen are redrawn from the new response; for an Unknown
        // result this offers INQUIRY again.
        updateReportMessage();
        showReportState();
    }

    public void onFrequentlyActionClicked(ReportFragment.ReportActionType actionType) {
        // The DEEP_LINK and INQUIRY_CARD_BALANCE actions need an attached view; the other actions
        // run without that check. Action types not listed here do nothing.
        switch (actionType) {
            case DEEP_LINK:
                if (getView() != null) {
                    getView().onMerchantLink(deepLinkUrl);
                }
                break;
            case INQUIRY:
                sendInquiry();
                break;
            case ADD_TO_AUTO_RECHARGE:
                addToAutoRecharge();
                break;
            case VIEW_CERTIFICATE:
                openCertificate();
                break;
            case INQUIRY_CARD_BALANCE:
                if (getView() != null) {
                    getView().startBalanceInquiry(sourceCard);
                    TransferAnalytics.logTransferAmount(cardTransferId, sourceCard, destinationCard);
                }
                break;
        }
    }

    public void openDeepLink(String deepLink, Activity activity) {
        // Hands the link to the coordinator marked with the DEEP_LINK source type.
        deepLinkHandler.checkMessageStatus(deepLink, activity, SourceType.DEEP_LINK, null);
    }

    public void copyRrn() {
        // Copies the RRN only when a response exists and its RRN is non-empty.
        if (report.getResponse() != null && !StringUtils.isEmpty(report
                .getResponse().getRrn())) {
            ClipboardManager clipboard = (ClipboardManager) getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("RRN", report.getResponse().getRrn());
            clipboard.setPrimaryClip(clip);
            if (getContext() != null) {
                Toast.makeText(getContext(), getContext().getString(StringResourceIds.message_saved_to_clipboard), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only financial requests are handled. A Success or Failed result with a timeout either
     * resumes the stored deadline or starts a full countdown; every other case just sets the
     * return text. For example, with a 10 s timeout, pausing 4 s in and resuming 2 s later, the
     * stored deadline is still about 4 s ahead, so a countdown of roughly 4000 ms starts.
     */
    public void updateReportMessage() {
        if (isFinancialRequest()) {

            ReportView reportView = getView();

            if (getResultType() == ResultCode.Success.INSTANCE || getResultType() == ResultCode.Failed.INSTANCE) {

                String text = getReturnButtonText();
                if (hasTimeout()) {
                    long reportFinishTime = preferences.getLong("reportFinishTimerKey", 0);
                    long timerMillis;
                    if (timerPaused) {
                        timerPaused = false;
                        // After a pause, a deadline that has already passed clears the key and
                        // navigates straight away. A stored value of 0 falls through and starts
                        // the full timeout instead.
                        if (reportFinishTime > 0 && System.currentTimeMillis() > reportFinishTime) {
                            preferences.putLong2("reportFinishTimerKey", 0L);
                            if (isViewAttached()) {
                                navigateAfterFinish();
                            }
                            return;

                        }
                    }

                    if (reportFinishTime > 0) {
                        timerMillis = reportFinishTime - System.currentTimeMillis();
                    } else {
                        timerMillis = getTimeoutMillis();
                    }

                    // A deadline that has passed without a pause gives a non-positive remaining
                    // time, so only the plain return text is shown.
                    if (timerMillis > 0) {
                        startCountdown(timerMillis);
                    } else {
                        if (isViewAttached()) {
                            reportView.setReturnText(text);
                        }
                    }

                } else {
                    if (isViewAttached()) {
                        reportView.setReturnText(text);
                    }
                }
            } else if (isViewAttached()) {
                reportView.setReturnText(getReturnButtonText());
            }

        }
    }

    /**
     * The timer-paused flag changes only if the key was saved, so a bundle without it keeps the
     * current value.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState.containsKey("reportSaveInstanceKey"))
            timerPaused = savedInstanceState.getBoolean("reportSaveInstanceKey");
    }

    public void saveState(Bundle outState) {
        outState.putBoolean("reportSaveInstanceKey", timerPaused);
    }

    /**
     * Does nothing without an attached view. It sets the report type, and on success also handles
     * the frequent inputs, which refreshes the view. It then chooses one action: INQUIRY for
     * Unknown; for a successful charge, a deep-link button or auto-recharge; a certificate view; a
     * card balance inquiry; a web payment deep link; or NONE.
     */
    public void showReportState() {
        if (isViewAttached()) {
            ResultCode resultCode = getResultType();

            if (resultCode == ResultCode.Success.INSTANCE) {
                getView().setReportType(ReportType.Success);
                handleFrequentlyInputs();
            }

            else if (resultCode == ResultCode.Failed.INSTANCE) {
                getView().setReportType(ReportType.Error);
                getView().refresh();
            }

            else if (resultCode == ResultCode.Unknown.INSTANCE) {
                getView().setReportType(ReportType.Unknown);
                getView().refresh();
            }

            if (getResultType() == ResultCode.Unknown.INSTANCE) {
                getView().setActionTypeOnly(ReportFragment.ReportActionType.INQUIRY);
            } else if (getResultType() == ResultCode.Success.INSTANCE && report.getRequest() instanceof ChargeRequest) {
                AutoChargeButtonInfo button = ((ChargeRequest) report.getRequest()).getAutoChargeButtonInfo();
                // The auto-charge button needs both a title and a deeplink, and is hidden for
                // requests whose source type is REPEAT. Otherwise auto-recharge is offered when
                // the charge allows it.
                if (button != null && !StringUtils.isEmpty(button.getTitle()) && !StringUtils.isEmpty(button.getDeeplink()) &&
                        (report.getRequest().getSourceType() == null || report.getRequest().getSourceType() != SourceType.REPEAT)) {
                    getView().configureAction(ReportFragment.ReportActionType.DEEP_LINK, button.getTitle(), button.getIconUrlDark(), button.getIconUrlLight());
                    deepLinkUrl = button.getDeeplink();
                } else {
                    if (((ChargeRequest) report.getRequest()).isAutoChargeEnabled()) {
                        getView().setActionTypeOnly(ReportFragment.ReportActionType.ADD_TO_AUTO_RECHARGE);
                    }
                }
            } else if (getResultType() == ResultCode.Success.INSTANCE && report.getRequest() instanceof IssueCertificateRequest) {
                getView().setActionTypeOnly(ReportFragment.ReportActionType.VIEW_CERTIFICATE);
            } else if (getResultType() == ResultCode.Success.INSTANCE && report.getRequest() instanceof CardTransferRequest) {
                cardTransferId = ((CardTransferRequest) report.getRequest()).getAmount();
                sourceCard = ((CardTransferRequest) report.getRequest()).getCardProfile();
                destinationCard = ((CardTransferRequest) report.getRequest()).getDestinationCard();
                getView().setActionTypeOnly(ReportFragment.ReportActionType.INQUIRY_CARD_BALANCE);
            } else if (report.getRequest() instanceof WebPaymentRequest &&
                    getResultType() == ResultCode.Success.INSTANCE) {
                WebPaymentRequest request = (WebPaymentRequest) report.getRequest();
                // Without both an action text and a deeplink, no action is configured for the web
                // payment, and the earlier action type stays in place.
                if (!StringUtils.isEmpty(request.getReportActionText())
                        && !StringUtils.isEmpty(request.getReportActionDeeplink())) {
                    getView().configureAction(ReportFragment.ReportActionType.DEEP_LINK,
                            request.getReportActionText(), null, null);
                    deepLinkUrl = request.getReportActionDeeplink();
                }
            } else {
                getView().setActionTypeOnly(ReportFragment.ReportActionType.NONE);
            }

            getView().updateActionView();

            // For a card transfer with a positive operator bank id, the card profile's usage type
            // is passed to setProgress as a drawable id, unless it is zero or less or equals the
            // app logo.
            if(report.getRequest() instanceof CardTransferRequest){
                CardTransferRequest request = (CardTransferRequest) report.getRequest();
                if(request.getOperatorBankId() != null && request.getOperatorBankId() > 0) {
                    int resId = request.getCardProfile().getUsageType();
                    if(resId > 0 && resId != DrawableIds.ic_ap_logo) {
                        getView().setProgress(resId);
                    }

                }
            }

            String title = report.getRequest().getDisplayName(getAppContext());

            // The applied transaction title from the response replaces the default display name in
            // the matching language, but only when it is non-empty.
            if(LanguageExtensionsKt.isPersian(PaymentApplication.getComponent().getLanguage())) {
                if (report.getResponse().getAppliedTranTitleFa() != null && !report.getResponse().getAppliedTranTitleFa().equals("")) {
                    title = report.getResponse().getAppliedTranTitleFa();
                }
            } else {
                if (report.getResponse().getAppliedTranTitleEn() != null && !report.getResponse().getAppliedTranTitleEn().equals("")) {
                    title = report.getResponse().getAppliedTranTitleEn();
                }
            }

            // Any failure while storing the analytics attributes is ignored, so the title, rows
            // and description are still drawn.
            try {
                EventAttributeStore.INSTANCE.setAttribute("BANNER_SHOWED", "ServiceName", title);
                EventAttributeStore.INSTANCE.setAttribute("BANNER_CLICKED", "ServiceName", title);
            }catch (Exception e){

            }

            getView().setTitle(title);

            getView().setRows(report.getRows());

            getView().setDescription(report.getDescriptionRows());

            // The ads block is set only when the response title is non-empty.
            if (report.getResponseTitle() != null && !report.getResponseTitle().isEmpty()) {
                getView().setAds(report.getResponseTitle());
            }

            // A successful web payment also logs its report action text and deeplink through the
            // view.
            if (report.getRequest() != null && report.getRequest() instanceof WebPaymentRequest &&
                    getResultType() == ResultCode.Success.INSTANCE) {
                getView().onEventLogged(
                        ((WebPaymentRequest) report.getRequest()).getReportActionText(),
                        ((WebPaymentRequest) report.getRequest()).getReportActionDeeplink());
            }
        }
    }

    /**
     * Does nothing for non-financial requests. The deadline, now plus the given millis, is stored
     * before the timer starts, so onPause and a later updateReportMessage can recover it. Ticks
     * every 1000 ms set text such as "Return (0:05)", using ContextKt.formatDuration for the
     * remaining time.
     */
    public final void startCountdown(long millis) {
        if (isFinancialRequest()) {

            final long requestFinishTime;
            requestFinishTime = System.currentTimeMillis()
                    + millis;
            final String remainingTextFormat = getReturnButtonText() + " (%s)";
            reportTimer = new CountDownTimer(millis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (isViewAttached()) {
                        getView().setReturnText(String.format(remainingTextFormat, ContextKt.formatDuration(millisUntilFinished)));
                    }
                }

                @Override
                public void onFinish() {
                    // When the view is already gone, the key is left set and no navigation
                    // happens; a later updateReportMessage after a pause then finds the expired
                    // deadline.
                    if (isViewAttached()) {
                        preferences.putLong2("reportFinishTimerKey", 0L);
                        navigateAfterFinish();
                    }
                }
            };
            preferences.putLong2("reportFinishTimerKey", requestFinishTime);
            reportTimer.start();
        }
    }

    /**
     * Needs an attached view, a context and a certificate id in the response. It then hides the
     * report and starts the activity class that sessionProvider resolves, passing the certificate
     * id plus any return-bundle extras.
     */
    public final void openCertificate() {
        if (isViewAttached()) {
            final Context context = getContext();
            final Integer certificateId = ((IssueCertificateResponse) report.getResponse()).getCertificateId();
            final Bundle bundle = report.getRequest().getReturnBundle();
            if (context != null && certificateId != null) {
                ReportView reportView = getView();
                reportView.hide();
                Class certificateActivity = sessionProvider.resolveClass(-1023);
                Intent intent = new Intent(context, certificateActivity);
                intent.putExtra("certificate_id", certificateId);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }

                context.startActivity(intent);
            }
        }
    }

    /**
     * The deadline stays stored while paused; the paused flag tells updateReportMessage to check
     * it on resume.
     */
    public void onPause() {
        if (hasTimeout()) {
            cancelTimer();
            timerPaused = true;
        }
    }
}
