/*
 * Drives the payment screen: it decides which payment ways (card, wallet, credit, direct debit)
 * are offered, validates card input and sends each way's payment through PaymentFlowController or
 * the way presenters. The config arrives from a sync as an evaluator script, which the script
 * runner runs to yield a JsPaymentConfig. applyPaymentConfig then sets the shared atomic flags and
 * the CVV2 and PIN rules, and either sends a one-time smart payment request or calls
 * refreshPaymentOptions. Balances for the wallet, credit and direct debit ways are fetched lazily
 * and cached in fields that clearBalances resets. init reads the view, so it needs an attached
 * view; it also starts the OTP message sync and the config sync.
 */
package com.cyvirel.app.mvp.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.cyvirel.app.models.charge.ChargeExtraMessage;
import com.cyvirel.app.models.common.JsOtpParseParam;
import com.cyvirel.app.models.common.JsParam;
import com.cyvirel.app.models.profile.charge.ChargeRequest;
import com.cyvirel.app.models.profile.internet.Package3GRequest;
import com.cyvirel.app.models.profile.pinVerification.PinVerificationRequest;
import com.cyvirel.app.models.profile.pinVerification.PinVerificationResponse;
import com.cyvirel.app.models.profile.tele.TeleRequest;
import com.cyvirel.app.models.profile.tele.WebPaymentRequest;
import com.cyvirel.app.models.transfer.CardTransferRequest;
import com.cyvirel.app.mvp.card.AlviBexAdapter;
import com.cyvirel.app.mvp.card.CardRegistrationPresenter;
import com.cyvirel.app.mvp.card.ShaparakPrefs;
import com.cyvirel.app.mvp.card.model.CardRegisterInfoRepo;
import com.cyvirel.app.mvp.payment.logic.PaymentFlowController;
import com.cyvirel.app.views.widgets.TimerButton;

import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.appayment.card.CardDao;
import ir.welvotra.android.appayment.card.CardPaymentModel;
import ir.welvotra.android.appayment.core.base.PaymentProcessCallback;
import ir.welvotra.android.appayment.core.base.PaymentWayDataModel;
import ir.welvotra.android.appayment.core.base.ReqTranCard;
import ir.welvotra.android.appayment.core.base.SmartPaymentResponseModel;
import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.appayment.core.model.ApsanCreditRequestExtraData;
import ir.welvotra.android.appayment.core.model.ApsanCreditResponseModel;
import ir.welvotra.android.appayment.core.model.Bank;
import ir.welvotra.android.appayment.core.model.CardProfile;
import ir.welvotra.android.appayment.core.model.CardUsageType;
import ir.welvotra.android.appayment.core.model.Cvv2Status;
import ir.welvotra.android.appayment.core.model.DirectDebitCreditResponseModel;
import ir.welvotra.android.appayment.core.model.GetWalletBalancesResponseModel;
import ir.welvotra.android.appayment.core.model.JsPaymentConfig;
import ir.welvotra.android.appayment.core.model.NestedApiExtraData;
import ir.welvotra.android.appayment.core.model.OtpEnum;
import ir.welvotra.android.appayment.core.model.OtpReaderStatus;
import ir.welvotra.android.appayment.core.model.OtpSyncMessagesData;
import ir.welvotra.android.appayment.core.model.PaymentExternalLinkRequestModel;
import ir.welvotra.android.appayment.core.model.PaymentExternalLinkResponseModel;
import ir.welvotra.android.core.currency.CurrencyFormatter;
import ir.welvotra.android.core.currency.CurrencyUtils;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.core.network.api.ApiExtraData;
import ir.welvotra.android.core.sync.domain.model.RequestMode;
import ir.welvotra.android.frequently.FrequentlyInputType;

import analytics.tracking.EventAttributeStore;
import api.request.ApiError;
import api.request.ApiResponse;
import api.request.BusinessError;
import api.HostedServiceType;
import api.request.RequestType;
import api.request.RequestData;
import app.api.BaseRequestInterceptor;
import app.api.ApiRequestConfigBuilder;
import app.api.ExtendedApiRequestConfigBuilder;
import app.api.JsonConverters;
import app.api.ServiceFactory;
import app.crypto4.RsaCipher;
import app.locator.ServiceLocator;
import app.dialog2.MessageDialog;
import app.frequently2.FrequentlyInputListener;
import app.base.LanguageManager;
import app.lifecycle.Logger2;
import app.resources14.Reporter;
import app.message4.MessageDispatcher;
import app.util2.NetworkUtils;
import app.domain.ObservableValue;
import paymentinfo.PaymentHostView;
import app.payment.rows.PaymentInfoRow;
import app.payment.rows.SmartPaymentInfoRow;
import app.wallet3.OtpTimerStore;
import paymentway.PaymentWays;
import app.wallet3.DefaultBank;
import app.wallet3.WalletBalanceItemModel;
import di.module.SettingsStore;
import app.rawresource.RawResourceReader;
import app.logging.AppLogger;
import app.resources3.StringRes2;
import app.resources3.StringResourceIds;
import app.js.runner.MediaManager;
import app.core.binding.Binder;
import app.data.items.ItemRepository;
import app.service.SyncDataError;
import app.service.Service2;
import app.service.SyncDataRequest;
import app.service.SyncDataResult;
import sync2.SyncRequests;
import app.text.StringUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public class PaymentPresenter extends BasePaymentScreenPresenter {
    /**
     * Set by applyPaymentConfig, which forces it on for a web request whose Cvv2Status is FORCE,
     * or by an ON_CVV2_NEEDED payment event. When true, validateCard checks CVV2 and expiry and
     * submitCardPayment builds the CVV2 form of the model.
     */
    public boolean cvv2Required = false;
    /**
     * Minimum PIN2 length used by validatePin. It starts at 5 and is replaced by the config's
     * pinMinLen when present.
     */
    public AtomicInteger minPinLength = new AtomicInteger(5);
    /**
     * Stays -1 until a config gives a minimum. pay and applyPaymentConfig compare the amount
     * against it only when it is above zero.
     */
    public AtomicLong minAmount = new AtomicLong(-1L);
    /**
     * The four way switches are written both by applyPaymentConfig and by the smart payment
     * answer's channel list. refreshPaymentOptions reads them to count, show and select the ways.
     */
    public AtomicBoolean cardEnabled = new AtomicBoolean(false);
    public AtomicBoolean walletEnabled = new AtomicBoolean(false);
    public AtomicBoolean apsanCreditEnabled = new AtomicBoolean(false);
    public AtomicBoolean directDebitEnabled = new AtomicBoolean(false);
    /**
     * Taken from the config's directDebitBalanceShowEnabled, and set to false when that value is
     * absent.
     */
    public AtomicBoolean directDebitBalanceShown = new AtomicBoolean(false);
    /**
     * Sent with each way's PaymentWayDataModel. The smart payment answer's preferred channel token
     * sets it; a new smart answer first resets it to null.
     */
    public String paymentToken = null;
    public SmartPaymentResponseModel smartPaymentResponse = null;
    public ApsanCreditResponseModel apsanCreditResponse = null;
    /**
     * Active wallets from the last balance answer. A non-null value stops loadWalletBalances from
     * fetching again unless forced, and clearBalances resets it.
     */
    public List wallets = null;
    /** The wallets the user can still activate (the answer's notActiveWallets), shown as links under the wallet way. */
    public List otherWallets = null;
    /**
     * Holds the same list as wallets after a non-empty answer and is handed to the view;
     * clearBalances leaves it untouched.
     */
    public List walletBalances = null;
    /**
     * The code of the wallet to pay from, set only when the answer held exactly one wallet with a
     * code. Otherwise it is null and pay falls back to the view's selected wallet.
     */
    public String selectedWalletId = null;
    /**
     * Direct debit balance as text. A non-null value stops loadDirectDebitCredit from fetching
     * again until clearBalances resets it.
     */
    public String directDebitBalance = null;
    /**
     * Each request's onResultEvent sets its loading flag and its outcome handlers clear it; while
     * a flag is set, the matching load method sends no new request.
     */
    public AtomicBoolean walletLoading = new AtomicBoolean(false);
    public AtomicBoolean creditLoading = new AtomicBoolean(false);
    public AtomicBoolean directDebitLoading = new AtomicBoolean(false);
    public AtomicBoolean externalLinkLoading = new AtomicBoolean(false);
    /**
     * Set by the first sendSmartPaymentRequest and never cleared in this class, so the smart
     * request goes out at most once per presenter.
     */
    public AtomicBoolean smartRequestSent = new AtomicBoolean(false);
    /**
     * Selected way code: 1 wallet, 2 card, 3 credit, 4 direct debit. When nothing is selected in
     * the view yet, refreshPaymentOptions selects this way; 0 or any other value marks no way
     * selected.
     */
    public int paymentWay = 0;
    /**
     * Copied from the config's dynamicPinActive, which also picks otpType.
     */
    public boolean otpActive = false;
    /**
     * Whether the dynamic PIN button works. The config's value is kept only for a card with a 16-
     * or 19-character number or a card id; any other card gets false.
     */
    public boolean dynamicPinEnabled = false;
    /**
     * Set from the intent's keyComeFromRecentFragment extra. When it is true and the card way is
     * enabled, applyPaymentConfig forces the card way.
     */
    public boolean fromRecent = false;
    /**
     * deliverOtpCode forwards parsed codes to the view only for NORMAL_OTP and OLD_PIN2_ONLY.
     */
    public OtpEnum otpType = OtpEnum.NORMAL_OTP;
    public OtpSyncMessagesData otpSyncMessages = null;
    /**
     * The evaluator script last run for the config: the synced one, or the default one after a
     * fallback. parseOtpFromSms and onBankChanged reuse it, and null means no config script has
     * run yet.
     */
    public String evaluatorScript = null;
    /**
     * The bin lists and the all-Shaparak flag that isCardAllowed reads. init takes them from a web
     * or PIN verification request, and the balance inquiry sync may set the hub list and the flag.
     */
    public List filterBinList = null;
    public List hubBinList = null;
    public boolean allShaparakBins = false;
    public boolean smartPaymentEnabled = false;
    /**
     * Passed to the smart request builder's setTimeout. A config value replaces it only when above
     * zero.
     */
    public int smartPaymentTimeout = 3;
    /**
     * While true, buildInfoRows drops rows marked as more; toggleMoreRows flips it.
     */
    public boolean collapseMoreRows = true;
    /**
     * Set when buildInfoRows, while collapsed, finds a row marked as more. Nothing here clears it,
     * so toggleMoreRows keeps working after the rows are expanded.
     */
    public boolean hasMoreRows = false;
    /**
     * Detail rows from the smart payment answer, placed before the report's own rows.
     */
    public List extraInfoRows = null;
    /**
     * Makes applyPaymentConfig report the payment start only for the first config it applies.
     */
    public boolean paymentConfigReported = false;
    /**
     * Created in the constructor and registered with the sync manager by attachView; detach hands
     * it to syncManager.update. Each result it receives is run through parsePaymentConfig.
     */
    public final ObservableValue.ValueObserver paymentConfigObserver;
    /**
     * Accessed through the synchronized getter and setter, so reads and writes share the
     * presenter's monitor.
     */
    public OtpReaderStatus otpReaderStatus;
    public Context context;
    public PaymentFlowController logic;
    public WalletChargePresenter walletPresenter;
    public PaymentWayPresenter creditPresenter;
    public CardPaymentPresenter directDebitPresenter;
    /**
     * Bound to the main looper, so work posted through getHandler runs on the UI thread.
     */
    public Handler handler;
    public final CardDao cardRepository;
    public final MediaManager scriptRunner;
    public final RawResourceReader rawResourceReader;
    public final SettingsStore preferences;
    public final OtpTimerStore otpTimerStore;
    public final ItemRepository syncManager;
    public final FrequentlyInputListener frequentInputChecker;
    public final AppApiService apiService;
    public final CardRegistrationPresenter cardLoginHelper;
    public final LinkOpener linkOpener;

    public PaymentPresenter(Context context, PaymentFlowController logic, WalletChargePresenter walletPresenter,
            PaymentWayPresenter creditPresenter, CardPaymentPresenter directDebitPresenter, MessageDispatcher navigator,
            CoroutineScope scope, LanguageManager languageManager) {
        super(languageManager);
        // The observer is built first and re-runs parsePaymentConfig on each sync result it gets.
        paymentConfigObserver = SyncRequests.createCallback((Function1<SyncDataResult, Unit>) result -> {
            parsePaymentConfig(result.getData());
            return Unit.INSTANCE;
        });
        otpReaderStatus = OtpReaderStatus.STOP;
        this.context = context;
        this.logic = logic;
        this.walletPresenter = walletPresenter;
        this.creditPresenter = creditPresenter;
        this.directDebitPresenter = directDebitPresenter;
        handler = new Handler(Looper.getMainLooper());
        // All collaborators come from the service locator's PaymentDependencies; the API service
        // is created from its service factory.
        PaymentDependencies dependencies = (PaymentDependencies) ServiceLocator.get(context, PaymentDependencies.class);
        cardRepository = dependencies.getCardRepository();
        scriptRunner = dependencies.getScriptRunner();
        rawResourceReader = dependencies.getRawResourceReader();
        preferences = dependencies.getPreferences();
        otpTimerStore = dependencies.getOtpTimerStore();
        syncManager = dependencies.getSyncManager();
        frequentInputChecker = dependencies.getFrequentInputChecker();
        apiService = (AppApiService) dependencies.getServiceFactory().create(AppApiService.class);
        // The card registration helper reports through a view whose methods forward to the screen
        // only while it is attached, so calls arriving with no view are dropped.
        cardLoginHelper = new CardRegistrationPresenter("CardLogInPayment", context,
                new CardRegistrationPresenter.CardRegistrationView() {
            @Override
            public void showDialog(MessageDialog dialog) {
                if (PaymentPresenter.this.isViewAttached()) {
                    ((PaymentScreenView) PaymentPresenter.this.getView()).showMessage(dialog);
                }
            }

            @Override
            public void showError(String message) {
                if (PaymentPresenter.this.isViewAttached()) {
                    ((PaymentScreenView) PaymentPresenter.this.getView()).showErrorMessage(message);
                }
            }

            @Override
            public void hideProgress() {
                if (PaymentPresenter.this.isViewAttached()) {
                    ((PaymentScreenView) PaymentPresenter.this.getView()).hideProgress();
                }
            }

            @Override
            public void showProgress() {
                if (PaymentPresenter.this.isViewAttached()) {
                    ((PaymentScreenView) PaymentPresenter.this.getView()).showProgress();
                }
            }
        });
        linkOpener = new LinkOpener(navigator, scope);
    }

    /**
     * Receives the script result from loadPaymentConfig's listener. A null consumer still gets the
     * result logged.
     */
    public static void deliverPaymentConfig(TextConsumer callback, String config) {
        if (callback != null) {
            callback.accept(config);
        }
        Logger2.debug("TMNT", "Payment data ready " + config);
    }

    /**
     * Forwards a code parsed from an SMS to the view when a view is present and otpType is
     * NORMAL_OTP or OLD_PIN2_ONLY; any other OtpEnum value drops it.
     */
    public static void deliverOtpCode(PaymentPresenter presenter, String otp) {
        if (presenter.getView() != null) {
            OtpEnum type = presenter.otpType;
            if (type == OtpEnum.NORMAL_OTP || type == OtpEnum.OLD_PIN2_ONLY) {
                ((PaymentScreenView) presenter.getView()).onOtpReceived(otp);
            }
        }
        Logger2.debug("TMNT", "Payment otp parsed");
    }

    /**
     * These static accessors and setters let the anonymous callbacks, DynamicPinCallback and
     * SyncMessagesCallback read and write the presenter's fields.
     */
    public static Context contextOf(PaymentPresenter presenter) {
        return presenter.context;
    }

    public static ApsanCreditResponseModel apsanCreditResponseOf(PaymentPresenter presenter) {
        return presenter.apsanCreditResponse;
    }

    public static List filterBinListOf(PaymentPresenter presenter) {
        return presenter.filterBinList;
    }

    public static List hubBinListOf(PaymentPresenter presenter) {
        return presenter.hubBinList;
    }

    public static boolean allShaparakBinsOf(PaymentPresenter presenter) {
        return presenter.allShaparakBins;
    }

    public static CardDao cardRepositoryOf(PaymentPresenter presenter) {
        return presenter.cardRepository;
    }

    public static String directDebitBalanceOf(PaymentPresenter presenter) {
        return presenter.directDebitBalance;
    }

    public static AtomicBoolean creditLoadingOf(PaymentPresenter presenter) {
        return presenter.creditLoading;
    }

    public static AtomicBoolean directDebitLoadingOf(PaymentPresenter presenter) {
        return presenter.directDebitLoading;
    }

    public static AtomicBoolean walletLoadingOf(PaymentPresenter presenter) {
        return presenter.walletLoading;
    }

    public static AtomicBoolean externalLinkLoadingOf(PaymentPresenter presenter) {
        return presenter.externalLinkLoading;
    }

    public static AtomicBoolean apsanCreditEnabledOf(PaymentPresenter presenter) {
        return presenter.apsanCreditEnabled;
    }

    public static AtomicBoolean cardEnabledOf(PaymentPresenter presenter) {
        return presenter.cardEnabled;
    }

    public static AtomicBoolean directDebitEnabledOf(PaymentPresenter presenter) {
        return presenter.directDebitEnabled;
    }

    public static AtomicBoolean walletEnabledOf(PaymentPresenter presenter) {
        return presenter.walletEnabled;
    }

    public static List walletBalancesOf(PaymentPresenter presenter) {
        return presenter.walletBalances;
    }

    public static OtpTimerStore otpTimerStoreOf(PaymentPresenter presenter) {
        return presenter.otpTimerStore;
    }

    public static List walletsOf(PaymentPresenter presenter) {
        return presenter.wallets;
    }

    public static void setApsanCreditResponse(PaymentPresenter presenter, ApsanCreditResponseModel model) {
        presenter.apsanCreditResponse = model;
    }

    public static void setHubBinList(PaymentPresenter presenter, List list) {
        presenter.hubBinList = list;
    }

    public static void setAllShaparakBins(PaymentPresenter presenter, boolean allBins) {
        presenter.allShaparakBins = allBins;
    }

    public static void setDirectDebitBalance(PaymentPresenter presenter, String balance) {
        presenter.directDebitBalance = balance;
    }

    public static void setWalletBalances(PaymentPresenter presenter, List list) {
        presenter.walletBalances = list;
    }

    public static void setOtpSyncMessages(PaymentPresenter presenter, OtpSyncMessagesData data) {
        presenter.otpSyncMessages = data;
    }

    public static void setExtraInfoRows(PaymentPresenter presenter, List rows) {
        presenter.extraInfoRows = rows;
    }

    public static void setSelectedWalletId(PaymentPresenter presenter, String walletId) {
        presenter.selectedWalletId = walletId;
    }

    public static void setSmartPaymentResponse(PaymentPresenter presenter, SmartPaymentResponseModel model) {
        presenter.smartPaymentResponse = model;
    }

    public static void setPaymentToken(PaymentPresenter presenter, String token) {
        presenter.paymentToken = token;
    }

    public static void setWallets(PaymentPresenter presenter, List list) {
        presenter.wallets = list;
    }

    public static boolean checkCardAllowed(PaymentPresenter presenter, UserCard card) {
        return presenter.isCardAllowed(card);
    }

    public static void runPaymentConfig(PaymentPresenter presenter, String script) {
        presenter.parsePaymentConfig(script);
    }

    public static void updatePaymentViewOf(PaymentPresenter presenter) {
        presenter.updatePaymentView();
    }

    @Override
    public Long getMinAmount() {
        return minAmount.get();
    }

    @Override
    public OtpSyncMessagesData getOtpSyncMessages() {
        return otpSyncMessages;
    }

    /**
     * Decides in two stages whether a card may be picked. Stage one applies the bin rules; stage
     * two requires that the card needs no Shaparak enrolment or reactivation. Only a card that
     * passes stage one and gets CAN_SELECT returns true. For example, with allShaparakBins, no
     * filter list, no stored Shaparak key and a SECONDARY card, stage one passes but stage two
     * gives SHAPARAK_REACTIVATION, so the result is false.
     */
    public final boolean isCardAllowed(UserCard card) {
        int allowed;
        // With allShaparakBins, a card fails stage one only when filterBinList exists and lacks
        // its bin.
        if (allShaparakBins) {
            List list = filterBinList;
            if (list != null && !list.contains(card.getCardBin())) {
                allowed = 0;
            } else {
                allowed = 1;
            }
        } else if (filterBinList == null
                ? hubBinList == null
                        ? card.getTokenizeType() == DefaultBank.PRIMARY
                        : card.getTokenizeType() == DefaultBank.PRIMARY
                                && !hubBinList.contains(card.getCardBin())
                : hubBinList == null
                        ? card.getTokenizeType() == DefaultBank.PRIMARY
                                || !filterBinList.contains(card.getCardBin())
                        : card.getTokenizeType() != DefaultBank.PRIMARY
                                ? !filterBinList.contains(card.getCardBin())
                                : !hubBinList.contains(card.getCardBin())
                                        || !filterBinList.contains(card.getCardBin())) {
            allowed = 0;
        } else {
            allowed = 1;
        }
        AlviBexAdapter.CardSelectionStatus canSelect = AlviBexAdapter.CardSelectionStatus.CAN_SELECT;
        // Stage two runs only for cards that passed the bin rules; a rejected card skips it and
        // returns false.
        if (allowed != 0) {
            AlviBexAdapter.CardSelectionStatus status;
            if (allShaparakBins) {
                List list = filterBinList;
                if (list == null || list.contains(card.getCardBin())) {
                    // With no stored Shaparak key, every card in scope needs enrolment (neither
                    // PRIMARY nor SECONDARY) or reactivation (PRIMARY or SECONDARY), so none is
                    // selectable. With a key, PRIMARY and SECONDARY cards become selectable and
                    // the rest still need enrolment.
                    if (ShaparakPrefs.Companion.getShaparakKey() == null) {
                        status = card.getTokenizeType() != DefaultBank.PRIMARY
                                && card.getTokenizeType() != DefaultBank.SECONDARY
                                ? AlviBexAdapter.CardSelectionStatus.SHAPARAK_ENROLLMENT
                                : AlviBexAdapter.CardSelectionStatus.SHAPARAK_REACTIVATION;
                    } else if (card.getTokenizeType() != DefaultBank.PRIMARY
                            && card.getTokenizeType() != DefaultBank.SECONDARY) {
                        status = AlviBexAdapter.CardSelectionStatus.SHAPARAK_ENROLLMENT;
                    } else {
                        status = canSelect;
                    }
                } else {
                    status = canSelect;
                }
            } else if (hubBinList != null) {
                // With a hub list and no all-Shaparak flag: with no key, any card whose bin is in
                // the hub list is unselectable. With a key, only hub cards that are neither
                // PRIMARY nor SECONDARY need enrolment, and every other card is selectable.
                if (ShaparakPrefs.Companion.getShaparakKey() == null) {
                    if (hubBinList.contains(card.getCardBin())) {
                        status = card.getTokenizeType() != DefaultBank.PRIMARY
                                && card.getTokenizeType() != DefaultBank.SECONDARY
                                ? AlviBexAdapter.CardSelectionStatus.SHAPARAK_ENROLLMENT
                                : AlviBexAdapter.CardSelectionStatus.SHAPARAK_REACTIVATION;
                    } else {
                        status = canSelect;
                    }
                } else if (hubBinList.contains(card.getCardBin())
                        && card.getTokenizeType() != DefaultBank.PRIMARY
                        && card.getTokenizeType() != DefaultBank.SECONDARY) {
                    status = AlviBexAdapter.CardSelectionStatus.SHAPARAK_ENROLLMENT;
                } else {
                    status = canSelect;
                }
            } else {
                status = canSelect;
            }
            if (status == canSelect) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the card payment model from the screen and passes it to
     * PaymentFlowController.payWithCard, but only after validateCard and validatePin pass; a
     * failed check shows its error and sends nothing. The card is the picked UserCard, or one
     * built from the typed number when none is picked.
     */
    public void submitCardPayment(String pin) {
        UserCard card = ((PaymentScreenView) getView()).getUserCard() == null
                ? UserCard.fromCardNo(((PaymentScreenView) getView()).getCardNumber())
                : ((PaymentScreenView) getView()).getUserCard();
        // A null or empty pin argument falls back to the PIN2 field. pay passes null, so it always
        // uses the field.
        if (pin == null || pin.length() <= 0) {
            pin = ((PaymentScreenView) getView()).getPin2Text();
        }
        boolean validated = true;
        CardPaymentModel model;
        if (cvv2Required) {
            String expiry = "";
            try {
                // A saved expiry, while the view is not loading, is sent as "0000". Otherwise
                // month then year are each padded to two digits: month "5" and year "9" give
                // "0509". Unparsable text leaves the expiry empty.
                expiry = card.isExpirySaved() && !((PaymentScreenView) getView()).isLoading() ? "0000"
                        : String.format(Locale.US, "%02d%02d",
                        Integer.valueOf(Integer.parseInt(((PaymentScreenView) getView()).getMonthText())),
                        Integer.valueOf(Integer.parseInt(((PaymentScreenView) getView()).getExpireYear())));
            } catch (NumberFormatException e) {}
            // The save_card_expiration preference, true by default, is passed to the model as 1 or
            // 0.
            int saveExpiry = preferences.getBoolean("save_card_expiration", true) ? 1 : 0;
            model = new CardPaymentModel(saveExpiry, pin, ((PaymentScreenView) getView()).getCvv2Text(), expiry);
        } else {
            model = new CardPaymentModel(pin);
        }
        // A card transfer from a PRIMARY or SECONDARY card whose bin is in the transfer hub list,
        // with a stored Shaparak key, sends its secrets encrypted instead of as a plain PIN.
        if (getLogic().getRequest() instanceof CardTransferRequest
                && (card.getTokenizeType() == DefaultBank.PRIMARY
                || card.getTokenizeType() == DefaultBank.SECONDARY)) {
            CardRegisterInfoRepo.Companion repo = CardRegisterInfoRepo.Companion;
            if (repo.getCardTransferHubBinList() != null && card.getCardBin() != null
                    && repo.getCardTransferHubBinList().contains(card.getCardBin())) {
                ShaparakPrefs.Companion shaparak = ShaparakPrefs.Companion;
                if (shaparak.getShaparakKey() != null) {
                    try {
                        Object[] args = new Object[4];
                        String destinationCardNo = ((CardTransferRequest) getLogic().getRequest())
                                .getDestinationCard().getCardNo();
                        args[0] = ((PaymentScreenView) getView()).getCvv2Text();
                        args[1] = ((PaymentScreenView) getView()).getPin2Text();
                        args[2] = getLogic().getRequest().getAmount();
                        args[3] = destinationCardNo;
                        // The plain text is CVV2, PIN2, amount and destination card number, each
                        // followed by "|". It is encrypted with the stored public key over its
                        // UTF-8 bytes.
                        String plain = String.format("%s|%s|%s|%s|", args);
                        String encrypted;
                        try {
                            encrypted = RsaCipher.encryptWithPublicKey(shaparak.getShaparakKey(),
                                    plain.getBytes(Charset.forName("UTF-8")));
                        } catch (Exception e) {
                            AppLogger.logException(e);
                            encrypted = "";
                        }
                        // The plain PIN is blanked once the encrypted payload is set, so only the
                        // encrypted form goes in the model.
                        model.setPin("");
                        model.setEncryptedData(encrypted);
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }
            }
        }
        if (validateCard(card) && validatePin(pin)) {
            ((PaymentScreenView) getView()).clearInput();
            ((PaymentScreenView) getView()).showCardDetails(card);
            // validated is always true at this point, so the card counts as validated only when
            // the frequent-input CARD choice was selected and the card has no card id.
            card.setValidated(!frequentInputChecker.isInputSelected(FrequentlyInputType.CARD)
                    || !StringUtils.isEmpty(card.getCardId()) ? false : validated);
            // Handles the flow's events. ON_CVV2_NEEDED shows the CVV2 field and makes later
            // submits require it, CARD_NOT_FOUND_IN_SERVER resets the form, and the other events
            // need nothing here.
            getLogic().payWithCard(card, model.toJson(), (event, results) -> {
                if (isViewAttached()) {
                    switch (event) {
                        case ON_CVV2_NEEDED:
                            if (isViewAttached()) {
                                cvv2Required = true;
                                ((PaymentScreenView) getView()).setCvv2Visible(cvv2Required);
                            }
                            break;
                        case CARD_NOT_FOUND_IN_SERVER:
                            ((PaymentScreenView) getView()).resetForm();
                            return;
                        case PAYMENT_SUCCESSFUL:
                            {
                                Object result = results[0];
                                if (result != null) {
                                    ApiResponse response = (ApiResponse) result;
                                    // A successful PIN verification carries a PV token. It is put
                                    // into a result intent as the PVToken extra, and
                                    // finishWithResult returns it when the user confirms the
                                    // success dialog.
                                    if (response.getOperatorId() != null && response.getOperatorId().intValue()
                                            == RequestType.PinVerification.INSTANCE.getCode()) {
                                        PinVerificationResponse pinResponse = new PinVerificationResponse(response);
                                        pinResponse.applyJson(response.getErrorJson());
                                        String pvToken = pinResponse.getPvToken();
                                        Intent intent = new Intent();
                                        intent.putExtra("PVToken", pvToken);
                                        MessageDialog dialog = MessageDialog.newOneAction(1,
                                                getContext().getString(StringResourceIds.ap_general_success_title),
                                                getContext().getString(
                                                        StringResourceIds.ap_pin_verification_success_message),
                                                getContext().getString(StringResourceIds.ap_general_confirm));
                                        dialog.setAction1ViewCallback(
                                                (Function2<Integer, View, Unit>) (position, clickedView) -> {
                                            ((PaymentScreenView) getView()).finishWithResult(intent);
                                            return Unit.INSTANCE;
                                        });
                                        ((PaymentScreenView) getView()).showMessage(dialog);
                                        return;
                                    }
                                }
                                break;
                            }
                        default:
                            break;
                    }
                }
            }, 0, new PaymentWayDataModel(null, this.paymentToken));
        }
    }

    @Override
    public boolean isCvv2Required() {
        return cvv2Required;
    }

    /**
     * Runs the evaluator's getPaymentConfig function with the request parameters as JSON and
     * delivers the resulting text to the callback. The fallback given to the script runner runs
     * the bundled default evaluator with the same listener and stores it as evaluatorScript. A
     * detached view, or a null or blank evaluator, delivers nothing.
     */
    public void loadPaymentConfig(TextConsumer callback, String evaluator) {
        JsParam param = JsParam.create(getLogic().getRequest(), preferences);
        long bankId;
        String bankName;
        // The bank id comes from the picked card, or from the typed number's bank when no card is
        // picked. Only a picked card supplies the English bank title.
        if (((PaymentScreenView) getView()).getUserCard() == null) {
            bankId = Bank.getByCardNo(((PaymentScreenView) getView()).getCardNumber()).getBankId();
            bankName = null;
        } else {
            bankId = ((PaymentScreenView) getView()).getUserCard().getBankId();
            bankName = ((PaymentScreenView) getView()).getUserCard().getTitleEn();
        }
        param.bankId = bankId;
        param.bankName = bankName;
        if (isViewAttached() && evaluator != null) {
            try {
                if (!evaluator.trim().isEmpty()) {
                    MediaManager.ResultListener listener = result -> deliverPaymentConfig(callback, (String) result);
                    MediaManager.Action fallback = () -> {
                        String defaultEvaluator = getDefaultEvaluator();
                        scriptRunner.play(defaultEvaluator, "PaymentOnDataReady", "getPaymentConfig", listener,
                                Json.toJson(param));
                        evaluatorScript = defaultEvaluator;
                    };
                    scriptRunner.playWithCallback(evaluator, "PaymentOnDataReady", "getPaymentConfig", listener,
                            fallback, Json.toJson(param));
                    return;
                }
            } catch (Throwable e) {
                AppLogger.logException(e);
            }
        }
    }

    @Override
    public boolean isBalanceInquiry() {
        return getLogic().getRequest().getOpcode() == RequestType.InquiryBalance.INSTANCE;
    }

    public PaymentWayPresenter getCreditPresenter() {
        return creditPresenter;
    }

    @Override
    public boolean isCardTransfer() {
        return getLogic().getRequest().getOpcode() == RequestType.CardTransfer.INSTANCE;
    }

    /**
     * Starts from the repository's default card. A card profile on the request overrides it: by
     * saved card id, when the profile has an id and a bank id above zero and that card exists; or
     * by a number of 16 or more characters with no "*" masking. A card that fails isCardAllowed
     * gives null. An exception is logged and returns the card found so far, without the allowed
     * check.
     */
    public UserCard getDefaultCard() {
        UserCard card = null;
        try {
            card = cardRepository.getDefaultCard();
            CardProfile profile = getLogic().getRequest().getCardProfile();
            if (profile != null) {
                if (!StringUtils.isEmpty(profile.getCardId()) && profile.getBankId() > 0L) {
                    UserCard savedCard = cardRepository.findCardById(profile.getCardId());
                    if (savedCard != null) {
                        card = savedCard;
                    }
                } else if (profile.getCardNo() != null && profile.getCardNo().length() >= 16
                        && !profile.getCardNo().contains("*")) {
                    card = UserCard.fromCardNo(profile.getCardNo());
                }
            }
            if (card != null && !isCardAllowed(card)) {
                return null;
            }
            return card;
        } catch (Exception e) {
            AppLogger.logException(e);
            return card;
        }
    }

    @Override
    public boolean isDirectDebitBalanceShown() {
        return directDebitBalanceShown.get();
    }

    public CardPaymentPresenter getDirectDebitPresenter() {
        return directDebitPresenter;
    }

    /**
     * Merges the smart answer's extra rows with the report's rows, drops the rows marked as more
     * while collapsed, then sorts by weight. Each report row is wrapped with its 1-based position
     * as the third argument, so three report rows get 1, 2 and 3. Collections.sort is stable, so
     * rows with equal weights keep their order, extra rows first.
     */
    public final List buildInfoRows() {
        ArrayList<SmartPaymentInfoRow> rows = new ArrayList<>();
        List extraRows = this.extraInfoRows;
        if (extraRows != null && !extraRows.isEmpty()) {
            rows.addAll(this.extraInfoRows);
        }
        List infoRows = getLogic().getReport().getExtraRows();
        int index = 0;
        int position = 0;
        while (position < infoRows.size()) {
            PaymentInfoRow row = (PaymentInfoRow) infoRows.get(position);
            rows.add(new SmartPaymentInfoRow(row.getTitle() == null ? null : row.getTitle().toString(),
                    row.getValue() == null ? null : row.getValue().toString(), ++position, row.isMore()));
        }
        if (collapseMoreRows) {
            ArrayList<SmartPaymentInfoRow> visibleRows = new ArrayList<>();
            int size = rows.size();
            while (index < size) {
                SmartPaymentInfoRow row = rows.get(index);
                index++;
                if (!row.isMore()) {
                    visibleRows.add(row);
                    continue;
                }
                hasMoreRows = true;
            }
            rows = visibleRows;
        }
        Collections.sort(rows, (first, second) -> Float.compare(first.getWeight(), second.getWeight()));
        return rows;
    }

    /**
     * Asks the server for an external link of the given type, and skips the call while one is
     * already loading. An answer asking to refresh the balance forces a wallet balance reload
     * instead; any other answer hands the type and model to the view.
     */
    @Override
    public void requestExternalLink(Integer type) {
        if (externalLinkLoading.get()) {
            return;
        }
        ApiRequestConfigBuilder builder = new ApiRequestConfigBuilder();
        builder.setOpcode(RequestType.GetPaymentExternalLink.INSTANCE);
        builder.setRequestBody(new PaymentExternalLinkRequestModel(type));
        apiService.call(builder.build()).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onViewEvent(ApiError error) {
                PaymentPresenter.externalLinkLoadingOf(PaymentPresenter.this).set(false);
                if (PaymentPresenter.this.isViewAttached()) {
                    ((PaymentScreenView) PaymentPresenter.this.getView()).hideProgress();
                    String message;
                    if (error != null && error.getMessage() != null) {
                        message = error.getMessage();
                    } else {
                        message = PaymentPresenter.contextOf(PaymentPresenter.this)
                                .getString(StringResourceIds.ap_general_error_retrieve_server_data);
                    }
                    if (error instanceof BusinessError) {
                        // A business error whose actual response status is 1571 is shown as a long
                        // toast. Other business errors go to the error message, and non-business
                        // errors only hide the progress.
                        if (((BusinessError) error).getActualResponse().getStatus() == 1571) {
                            Toast.makeText(PaymentPresenter.contextOf(PaymentPresenter.this), message,
                                    Toast.LENGTH_LONG).show();
                            return;
                        }
                        ((PaymentScreenView) PaymentPresenter.this.getView()).showErrorMessage(message);
                    }
                }
            }

            @Override
            public void onErrorEvent(ApiResponse response) {
                if (!PaymentPresenter.this.isViewAttached()) {
                    return;
                }
                PaymentExternalLinkResponseModel model = (PaymentExternalLinkResponseModel) JsonConverters.fromJson(
                        response.getErrorJson(), PaymentExternalLinkResponseModel.class);
                if (model != null) {
                    if (model.getRefreshBalance()) {
                        PaymentPresenter.this.loadWalletBalances(Boolean.TRUE);
                    } else {
                        ((PaymentScreenView) PaymentPresenter.this.getView()).onExternalLink(type, model);
                    }
                }
                ((PaymentScreenView) PaymentPresenter.this.getView()).hideProgress();
                PaymentPresenter.externalLinkLoadingOf(PaymentPresenter.this).set(false);
            }

            @Override
            public void onResultEvent(RequestData requestData) {
                PaymentPresenter.externalLinkLoadingOf(PaymentPresenter.this).set(true);
                if (!PaymentPresenter.this.isViewAttached()) {
                    return;
                }
                ((PaymentScreenView) PaymentPresenter.this.getView()).showProgress();
            }
        });
    }

    @Override
    public synchronized void setOtpReaderStatus(OtpReaderStatus otpReaderStatus) {
        this.otpReaderStatus = otpReaderStatus;
    }

    /**
     * Shows progress and syncs the OTP message data in EXCLUDE_DIRTY mode. SyncMessagesCallback
     * stores the result and hides the progress.
     */
    public final void requestOtpSyncMessages() {
        if (isViewAttached()) {
            PaymentScreenView loadingView = (PaymentScreenView) getView();
            if (loadingView != null) {
                loadingView.showProgress();
            }
        }
        SyncDataRequest request = new SyncDataRequest(Service2.OtpMessage.INSTANCE, RequestMode.EXCLUDE_DIRTY);
        syncManager.bind(request, new SyncMessagesCallback(this));
    }

    @Override
    public void attach(Context context, Reporter view) {
        attachView(context, (PaymentScreenView) view);
    }

    /**
     * A one-off sync of the payment config. Its result goes through parsePaymentConfig, and a sync
     * error is ignored, so the screen keeps the ways it already shows.
     */
    public void requestPaymentConfig() {
        SyncDataRequest request = new SyncDataRequest(Service2.Payment.INSTANCE, RequestMode.DEFAULT);
        syncManager.bind(request, new Binder() {
            @Override
            public void bind(SyncDataResult result) {
                PaymentPresenter.runPaymentConfig(PaymentPresenter.this, result.getData());
            }

            @Override
            public void unbind(SyncDataError error) {}
        });
    }

    @Override
    public String getPaymentToken() {
        return paymentToken;
    }

    @Override
    public void detach() {
        // The script runner is released before the base detach, then the config observer is handed
        // to the sync manager and the link opener's scope is cancelled.
        scriptRunner.release();
        super.detach();
        syncManager.update(Service2.Payment.INSTANCE, paymentConfigObserver);
        linkOpener.cancelScope();
    }

    /**
     * Timeout by way: 15 for wallet (1), 20 for credit (3) and direct debit (4), and 0 for
     * anything else. Here only loadDirectDebitCredit uses it, with way 4.
     */
    public final long getTimeoutForWay(int way) {
        if (way != 1) {
            if (way != 3 && way != 4) {
                return 0L;
            }
            return 20L;
        }
        return 15L;
    }

    /**
     * Null while detached; otherwise the picked card, or one built from the typed number as in
     * submitCardPayment.
     */
    public UserCard getActiveCard() {
        if (!isViewAttached()) {
            return null;
        }
        if (((PaymentScreenView) getView()).getUserCard() == null) {
            return UserCard.fromCardNo(((PaymentScreenView) getView()).getCardNumber());
        }
        return ((PaymentScreenView) getView()).getUserCard();
    }

    @Override
    public SmartPaymentResponseModel getSmartPaymentResponse() {
        return smartPaymentResponse;
    }

    /**
     * Expects a non-null pin. With the default minimum of 5, "1234" shows the short-input error
     * and "12345" passes.
     */
    public boolean validatePin(String pin) {
        if (pin.isEmpty()) {
            ((PaymentScreenView) getView()).showPin2Error(getAppContext().getString(StringResourceIds.ap_general_is_empty));
            return false;
        }
        if (pin.length() < minPinLength.get()) {
            ((PaymentScreenView) getView())
                    .showPin2Error(getAppContext().getString(StringResourceIds.ap_general_error_short_input));
            return false;
        }
        return true;
    }

    @Override
    public synchronized OtpReaderStatus getOtpReaderStatus() {
        return otpReaderStatus;
    }

    /**
     * Forgets the cached credit, wallet and direct debit results so the next load requests them
     * again. walletBalances and selectedWalletId are kept.
     */
    @Override
    public void clearBalances() {
        apsanCreditResponse = null;
        wallets = null;
        directDebitBalance = null;
    }

    /**
     * Runs its checks in order and stops at the first failure, showing its error. It checks for an
     * empty number, then a length other than 16 or 19 with no card id. With CVV2 required it
     * checks a CVV2 of 3 or 4 characters and, unless a saved expiry is used, a two-character month
     * and year; month errors also go to the year field. The network check runs only when CVV2 is
     * not required.
     */
    public boolean validateCard(UserCard card) {
        if (card.getCardNo().isEmpty()) {
            ((PaymentScreenView) getView())
                    .showCardNumberError(getAppContext().getString(StringResourceIds.ap_general_is_empty));
            return false;
        }
        if (card.getCardNo().length() != 16 && card.getCardNo().length() != 19
                && StringUtils.isEmpty(card.getCardId())) {
            ((PaymentScreenView) getView()).showCardNumberError(
                    getAppContext().getString(StringResourceIds.ap_payment_error_card_number_short));
            return false;
        }
        if (cvv2Required) {
            if (!StringUtils.isLengthInRange(((PaymentScreenView) getView()).getCvv2Text(), 3, 4)) {
                ((PaymentScreenView) getView())
                        .showCvv2Error(getAppContext().getString(StringResourceIds.ap_general_error_short_cvv2));
                return false;
            }
            if (!card.isExpirySaved() || ((PaymentScreenView) getView()).isLoading()) {
                if (StringUtils.isEmpty(((PaymentScreenView) getView()).getMonthText())) {
                    ((PaymentScreenView) getView())
                            .showYearError(getAppContext().getString(StringResourceIds.ap_general_is_empty));
                    return false;
                }
                if (!StringUtils.isLengthInRange(((PaymentScreenView) getView()).getMonthText(), 2, 2)) {
                    ((PaymentScreenView) getView()).showYearError(
                            getAppContext().getString(StringResourceIds.ap_general_error_short_input));
                    return false;
                }
                if (StringUtils.isEmpty(((PaymentScreenView) getView()).getExpireYear())) {
                    ((PaymentScreenView) getView())
                            .showYearError(getAppContext().getString(StringResourceIds.ap_general_is_empty));
                    return false;
                }
                if (!StringUtils.isLengthInRange(((PaymentScreenView) getView()).getExpireYear(), 2, 2)) {
                    ((PaymentScreenView) getView()).showYearError(
                            getAppContext().getString(StringResourceIds.ap_general_error_short_input));
                    return false;
                }
            }
        } else if (!NetworkUtils.isNetworkConnected(getAppContext())) {
            ((PaymentScreenView) getView())
                    .showRetryableError(getAppContext().getString(StringResourceIds.ap_payment_error_no_network));
            return false;
        }
        return true;
    }

    @Override
    public boolean isCardEnabled() {
        return cardEnabled.get();
    }

    /**
     * The same length rule as validateCard but with no errors shown: 16 or 19 characters, or any
     * card with a card id. A null card gives false.
     */
    public final boolean isCardNumberValid(UserCard card) {
        return card != null && (card.getCardNo() != null && card.getCardNo().length() == 16
                || card.getCardNo() != null && card.getCardNo().length() == 19
                || !StringUtils.isEmpty(card.getCardId()));
    }

    public final String getDefaultEvaluator() {
        return rawResourceReader.readRawResource(StringRes2.default_evaluator);
    }

    /**
     * Applies an evaluated config in a fixed order: request overrides, then the forced rules, then
     * the shared flags, so later rules win. A null field keeps the current flag, except
     * directDebitBalanceShown and cvv2Required, which fall back to false. It ends by either
     * sending the smart payment request or refreshing the ways, and reports the payment start
     * once. A null config or a missing view does nothing.
     */
    public void applyPaymentConfig(JsPaymentConfig config) {
        if (config != null && getView() != null) {
            // A web payment request's non-empty wallet, credit and direct debit switches override
            // the config; any text other than "true" in any case counts as false. Switching direct
            // debit off also hides its balance.
            if (logic.getRequest() instanceof WebPaymentRequest) {
                if (!StringUtils.isEmpty(((WebPaymentRequest) logic.getRequest()).getWalletEnable())) {
                    config.walletEnabled = Boolean.valueOf(((WebPaymentRequest) logic.getRequest()).getWalletEnable());
                }
                if (!StringUtils.isEmpty(((WebPaymentRequest) logic.getRequest()).getApsanCreditEnable())) {
                    config.apsanCreditEnabled = Boolean.valueOf(
                            ((WebPaymentRequest) logic.getRequest()).getApsanCreditEnable());
                }
                if (!StringUtils.isEmpty(((WebPaymentRequest) logic.getRequest()).getDirectDebitEnable())) {
                    config.directDebitEnabled = Boolean.valueOf(
                            ((WebPaymentRequest) logic.getRequest()).getDirectDebitEnable());
                    if (!config.directDebitEnabled) {
                        config.directDebitBalanceShowEnabled = config.directDebitEnabled;
                    }
                }
            }
            // The isApsanCreditActive preference, false by default, must be on for the credit way
            // to be offered.
            if (!preferences.getBoolean("isApsanCreditActive", false)) {
                config.apsanCreditEnabled = Boolean.FALSE;
            }
            // Balance inquiry and PIN verification are card-only, whatever the config or the
            // request says.
            if (isBalanceInquiry() || isPinVerification()) {
                Boolean disabled = Boolean.FALSE;
                config.apsanCreditEnabled = disabled;
                config.cardEnabled = Boolean.TRUE;
                config.walletEnabled = disabled;
                config.directDebitEnabled = disabled;
                config.directDebitBalanceShowEnabled = disabled;
            }
            Boolean balanceShown = config.directDebitBalanceShowEnabled;
            if (balanceShown != null) {
                directDebitBalanceShown.set(balanceShown);
            } else {
                directDebitBalanceShown.set(false);
            }
            Boolean cardActive = config.cardEnabled;
            if (cardActive != null) {
                cardEnabled.set(cardActive);
            }
            Boolean walletActive = config.walletEnabled;
            if (walletActive != null) {
                walletEnabled.set(walletActive);
            }
            Boolean creditActive = config.apsanCreditEnabled;
            if (creditActive != null) {
                apsanCreditEnabled.set(creditActive);
            }
            Boolean directDebitActive = config.directDebitEnabled;
            if (directDebitActive != null) {
                directDebitEnabled.set(directDebitActive);
            }
            // A web request with Cvv2Status FORCE always needs CVV2. Otherwise the config decides,
            // and a missing value means CVV2 is not required.
            if (getLogic().getRequest() instanceof WebPaymentRequest
                    && getLogic().getRequest().getCvv2Status() == Cvv2Status.FORCE) {
                cvv2Required = true;
            } else {
                Boolean cvv2Enabled = config.cvv2Enabled;
                if (cvv2Enabled != null) {
                    cvv2Required = cvv2Enabled;
                } else {
                    cvv2Required = false;
                }
            }
            // The CVV2 field visibility is updated only while the card way (2) is selected.
            if (((PaymentScreenView) getView()).getSelectedWayType() == 2) {
                ((PaymentScreenView) getView()).setCvv2Visible(cvv2Required);
            }
            Integer pinMinLength = config.pinMinLen;
            if (pinMinLength != null) {
                minPinLength.set(pinMinLength);
            }
            UserCard card = getActiveCard();
            Long configMinAmount = config.minAmount;
            if (configMinAmount != null) {
                minAmount.set(configMinAmount);
                // For example, a minimum of 10000 with an amount of 5000 and a valid card shows
                // the retry dialog. A minimum of 0 or less never does.
                if (isCardNumberValid(card) && config.minAmount > 0L && getLogic().getRequest().getAmount() != null
                        && getLogic().getRequest().getAmount() < config.minAmount) {
                    ((PaymentScreenView) getView()).showRetryDialog();
                }
            }
            // Coming from the recent list forces the card way when cards are enabled; otherwise
            // the config's default method is used. refreshPaymentOptions may still change it
            // later.
            if (cardEnabled.get() && fromRecent) {
                paymentWay = 2;
            } else {
                paymentWay = config.defaultPaymentMethod;
            }
            Boolean configOtpActive = config.dynamicPinActive;
            if (configOtpActive != null) {
                // dynamicPinActive true selects NORMAL_OTP and false selects OLD_PIN2_ONLY;
                // setOtpType changes nothing while detached.
                otpActive = configOtpActive;
                setOtpType(config.dynamicPinActive);
            }
            // The card checked is the one active now; updateDynamicPinState then sets the button
            // and restarts any saved countdown.
            if (config.dynamicPinEnabled != null) {
                if (isCardNumberValid(card)) {
                    dynamicPinEnabled = config.dynamicPinEnabled;
                } else {
                    dynamicPinEnabled = false;
                }
                updateDynamicPinState(card);
            }
            Boolean smartEnabled = config.smartPaymentEnabled;
            if (smartEnabled != null) {
                smartPaymentEnabled = smartEnabled;
            }
            Integer timeout = config.smartPaymentTimeout;
            if (timeout != null && timeout.intValue() > 0) {
                smartPaymentTimeout = config.smartPaymentTimeout;
            }
            // The smart request applies only to general payments and goes out at most once; its
            // answer or its failure refreshes the ways afterwards.
            if (smartPaymentEnabled && isGeneralPayment()) {
                sendSmartPaymentRequest(smartPaymentTimeout);
            } else {
                refreshPaymentOptions();
            }
            if (!paymentConfigReported) {
                paymentConfigReported = true;
                PaymentReporter.reportPaymentStart(context, getLogic().getRequest(), config);
            }
        }
    }

    @Override
    public void toggleMoreRows() {
        if (hasMoreRows) {
            // Flips between collapsed and expanded rows and rebuilds the header. Without any row
            // marked as more, it does nothing.
            collapseMoreRows ^= true;
            updatePaymentView();
        }
    }

    public void attachView(Context context, PaymentScreenView view) {
        super.attach(context, view);
        // Registers the config observer after the base attach, so its results find a view.
        syncManager.replace(Service2.Payment.INSTANCE, paymentConfigObserver);
    }

    /**
     * Stores the synced script as evaluatorScript before running it, so OTP parsing can reuse it.
     * The JSON result goes through PaymentJsonParser into applyPaymentConfig. A null or blank
     * script, or a detached view, is ignored, and exceptions are logged.
     */
    public final void parsePaymentConfig(String script) {
        if (isViewAttached() && script != null) {
            try {
                if (!script.trim().isEmpty()) {
                    evaluatorScript = script;
                    loadPaymentConfig(result -> applyPaymentConfig(PaymentJsonParser.parseJsPaymentConfig(result)),
                            script);
                    return;
                }
            } catch (Throwable e) {
                AppLogger.logException(e);
            }
        }
    }

    @Override
    public boolean isInquiryOrPinVerification() {
        return getLogic().getRequest().getOpcode() == RequestType.PinVerification.INSTANCE
                || getLogic().getRequest().getOpcode() == RequestType.InquiryBalance.INSTANCE;
    }

    /**
     * Sets up the screen for the current request. The bin lists are set before getDefaultCard,
     * whose isCardAllowed check reads them. fromRecent is set before the config sync whose result
     * applyPaymentConfig reads it in.
     */
    @Override
    public void init(Intent intent, PaymentProcessCallback callback) {
        fromRecent = intent.hasExtra("keyComeFromRecentFragment")
                && intent.getBooleanExtra("keyComeFromRecentFragment", false);
        // A card transfer shows the destination card, its holder name and whether it is an in-app
        // card instead of the payment header.
        if (isCardTransfer()) {
            CardTransferRequest request = (CardTransferRequest) getLogic().getRequest();
            ((PaymentScreenView) getView()).showDestCard(request.getDestinationCard().getCardNo(),
                    request.getHolderName(), request.getIsDestinationApCard());
        } else {
            updatePaymentView();
        }
        // Charge and 3G package requests show their amount note, and the amount area's visibility
        // follows whether the note is empty. Balance inquiry and PIN verification load their own
        // synced texts instead.
        if (getLogic().getRequest() instanceof ChargeRequest) {
            ChargeRequest request = (ChargeRequest) getLogic().getRequest();
            ChargeExtraMessage message = request.getExtraAmountDetails();
            if (message != null) {
                String text = message.getMessage(request.getChargeType());
                ((PaymentScreenView) getView()).setAmountVisible(!StringUtils.isEmpty(text));
                ((PaymentScreenView) getView()).showAmountNote(text);
            }
        } else if (getLogic().getRequest() instanceof Package3GRequest) {
            String text = ((Package3GRequest) getLogic().getRequest()).getAmountDescription();
            ((PaymentScreenView) getView()).setAmountVisible(!StringUtils.isEmpty(text));
            ((PaymentScreenView) getView()).showAmountNote(text);
        } else if (isBalanceInquiry()) {
            loadBalanceInquiryConfig();
        } else if (isPinVerification()) {
            loadPinVerificationDescription();
        }
        if (getLogic().getRequest() != null) {
            if (getLogic().getRequest() instanceof WebPaymentRequest) {
                WebPaymentRequest request = (WebPaymentRequest) getLogic().getRequest();
                hubBinList = request.getHubBinList();
                filterBinList = request.getFilterBinList();
                // A null all-Shaparak flag on a web request counts as false.
                allShaparakBins = Boolean.TRUE.equals(request.getIsAllShaparakBins());
            } else if (getLogic().getRequest() instanceof PinVerificationRequest) {
                PinVerificationRequest request = (PinVerificationRequest) getLogic().getRequest();
                hubBinList = request.getHubBinList();
                filterBinList = request.getFilterBinList();
                allShaparakBins = request.getAllShaparakBins();
            }
        }
        if (getLogic().getRequest() != null && getLogic().getRequest() instanceof TeleRequest) {
            // An auto-pay Tele request clears its auto-pay flag and drops the card profile, then
            // starts a wallet payment at once with no way data instead of showing a card.
            if (((TeleRequest) getLogic().getRequest()).getAutoPay()) {
                ((TeleRequest) getLogic().getRequest()).setAutoPay(false);
                getLogic().getRequest().setCardProfile(null);
                getWalletPresenter().onWalletPayment(false, null);
            } else {
                ((PaymentScreenView) getView()).showCardDetails(getDefaultCard());
            }
        } else {
            ((PaymentScreenView) getView()).showCardDetails(getDefaultCard());
        }
        // Both syncs run last; the config one reaches applyPaymentConfig through
        // parsePaymentConfig.
        requestOtpSyncMessages();
        requestPaymentConfig();
    }

    /**
     * Marks the card's expiry as not saved and persists the card. A null card returns null without
     * touching the repository.
     */
    public UserCard clearExpiry(UserCard card) {
        if (card == null) {
            return null;
        }
        card.setExpirySaved(false);
        cardRepository.saveCard(card);
        return card;
    }

    /**
     * Sends the current request as a SmartPayment call. Its original body is wrapped in
     * NestedApiExtraData with the original opcode's code; a body that is not ApiExtraData stays as
     * it is.
     */
    public void sendSmartPaymentRequest(long timeout) {
        if (smartRequestSent.get()) {
            return;
        }
        smartRequestSent.set(true);
        ExtendedApiRequestConfigBuilder builder = getLogic().getRequest().toApiRequest();
        builder.setOpcode(RequestType.SmartPayment.INSTANCE);
        try {
            ApiExtraData data = (ApiExtraData) builder.getRequestBody();
            builder.setRequestBody(new NestedApiExtraData(getLogic().getRequest().getOpcode().getCode(), data));
        } catch (Exception e) {}
        builder.setTimeout((int) timeout);
        apiService.call(builder.build()).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onViewEvent(ApiError error) {
                // A failed smart request falls back to the ways from the evaluated config.
                if (!PaymentPresenter.this.isViewAttached()) {
                    return;
                }
                PaymentPresenter.this.refreshPaymentOptions();
            }

            @Override
            public void onErrorEvent(ApiResponse response) {
                if (PaymentPresenter.this.isViewAttached()) {
                    // The token is cleared before parsing, so an answer without a preferred token
                    // leaves none.
                    PaymentPresenter.setPaymentToken(PaymentPresenter.this, null);
                    SmartPaymentResponseModel model = (SmartPaymentResponseModel) JsonConverters.fromJson(
                            response.getErrorJson(), SmartPaymentResponseModel.class);
                    PaymentPresenter.setSmartPaymentResponse(PaymentPresenter.this, model);
                    if (model != null) {
                        // useDefaultConfig keeps the evaluator's ways and only refreshes them.
                        if (model.getUseDefaultConfig()) {
                            PaymentPresenter.this.refreshPaymentOptions();
                            return;
                        }
                        PaymentPresenter.setPaymentToken(PaymentPresenter.this, model.getPreferredPaymentChannelToken());
                        // Channel codes 0 to 3 switch card, wallet, credit and direct debit. For
                        // example, [0, 1] leaves only card and wallet on. An empty list keeps the
                        // config's switches.
                        if (!model.getPaymentChannels().isEmpty()) {
                            PaymentPresenter.cardEnabledOf(PaymentPresenter.this)
                                    .set(model.getPaymentChannels().contains(0));
                            PaymentPresenter.walletEnabledOf(PaymentPresenter.this)
                                    .set(model.getPaymentChannels().contains(1));
                            PaymentPresenter.apsanCreditEnabledOf(PaymentPresenter.this)
                                    .set(model.getPaymentChannels().contains(2));
                            PaymentPresenter.directDebitEnabledOf(PaymentPresenter.this)
                                    .set(model.getPaymentChannels().contains(3));
                        }
                        if (model.getPreferredPaymentChannelAbbreviationCode() != null) {
                            // The preferred channel's abbreviation sets paymentWay before the
                            // refresh, so refreshPaymentOptions selects it when nothing is
                            // selected yet.
                            PaymentPresenter.this.paymentWay = PaymentWays.Companion
                                    .fromAbbreviation(model.getPreferredPaymentChannelAbbreviationCode());
                        }
                        PaymentPresenter.this.refreshPaymentOptions();
                        // The answer's detail rows are stored and the header rebuilt, placing them
                        // before the report's rows.
                        if (model.getPaymentPageDetailDataList() != null) {
                            PaymentPresenter.setExtraInfoRows(PaymentPresenter.this, model.getPaymentPageDetailDataList());
                            PaymentPresenter.updatePaymentViewOf(PaymentPresenter.this);
                        }
                        // For the card way, the answer's default card is shown only if it is saved
                        // locally and passes isCardAllowed.
                        if (PaymentPresenter.this.paymentWay == 2
                                && !StringUtils.isEmpty(model.getPreferredPaymentChannelDefaultCardId())) {
                            UserCard card = PaymentPresenter.cardRepositoryOf(PaymentPresenter.this)
                                    .findCardById(model.getPreferredPaymentChannelDefaultCardId());
                            if (card != null && PaymentPresenter.checkCardAllowed(PaymentPresenter.this, card)) {
                                ((PaymentScreenView) PaymentPresenter.this.getView()).showCardDetails(card);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Counts the enabled ways. None hides the picker. Exactly one becomes paymentWay, and the
     * picker is hidden only when that way is card. More than one shows the picker. For example,
     * only wallet enabled gives a count of 1, paymentWay 1 and a visible picker. Each way's own
     * view is then shown or hidden.
     */
    public void refreshPaymentOptions() {
        if (isViewAttached()) {
            int options = cardEnabled.get() ? 1 : 0;
            if (walletEnabled.get()) {
                options++;
            }
            if (apsanCreditEnabled.get()) {
                options++;
            }
            if (directDebitEnabled.get()) {
                options++;
            }
            if (options < 1) {
                ((PaymentScreenView) getView()).setPickerVisible(false);
            } else if (options == 1) {
                ((PaymentScreenView) getView()).setPickerVisible(true);
                if (cardEnabled.get()) {
                    paymentWay = 2;
                    ((PaymentScreenView) getView()).setPickerVisible(false);
                } else if (walletEnabled.get()) {
                    paymentWay = 1;
                } else if (apsanCreditEnabled.get()) {
                    paymentWay = 3;
                } else if (directDebitEnabled.get()) {
                    paymentWay = 4;
                }
            } else {
                ((PaymentScreenView) getView()).setPickerVisible(true);
            }
            ((PaymentScreenView) getView()).setBankCardVisible(cardEnabled.get());
            walletPresenter.getWayView().setWalletWayVisible(walletEnabled.get());
            creditPresenter.getWayView().setApsanCreditWayVisible(apsanCreditEnabled.get());
            CardPaymentPresenter directDebit = this.directDebitPresenter;
            if (directDebit != null) {
                directDebit.getCardView().setDirectDebitWayVisible(directDebitEnabled.get());
            }
            // When no way is selected yet, paymentWay is selected and its balance loaded. A
            // disabled preferred way falls back to card, and 0 or an unknown value marks no way
            // selected.
            if (((PaymentScreenView) getView()).getSelectedWayType() == 0) {
                switch (paymentWay) {
                    case 1:
                        if (walletEnabled.get()) {
                            ((PaymentScreenView) getView()).selectWay(1);
                            loadWalletBalances(Boolean.FALSE);
                        } else {
                            ((PaymentScreenView) getView()).selectWay(2);
                        }
                        break;
                    case 2:
                        ((PaymentScreenView) getView()).selectWay(2);
                        break;
                    case 3:
                        if (apsanCreditEnabled.get()) {
                            ((PaymentScreenView) getView()).selectWay(3);
                            loadApsanCredit();
                        } else {
                            ((PaymentScreenView) getView()).selectWay(2);
                        }
                        break;
                    case 4:
                        if (directDebitEnabled.get()) {
                            ((PaymentScreenView) getView()).selectWay(4);
                            loadDirectDebitCredit();
                        } else {
                            ((PaymentScreenView) getView()).selectWay(2);
                        }
                        break;
                    default:
                        ((PaymentScreenView) getView()).setPaymentWaySelected(false);
                        break;
                }
            }
            if (isViewAttached()) {
                ((PaymentScreenView) getView()).hideProgress();
            }
        }
    }

    public void setOtpType(boolean normal) {
        if (!isViewAttached()) {
            return;
        }
        if (normal) {
            otpType = OtpEnum.NORMAL_OTP;
        } else {
            otpType = OtpEnum.OLD_PIN2_ONLY;
        }
        ((PaymentScreenView) getView()).onOtpType(otpType);
    }

    @Override
    public List getHubBinList() {
        return hubBinList;
    }

    /**
     * Shows or hides the dynamic PIN button. For an enabled card with a usable number or id, it
     * restarts the countdown from the time saved under the bank-plus-last-four key that
     * DynamicPinCallback writes. With no saved time, the timer is left as it is.
     */
    public void updateDynamicPinState(UserCard card) {
        if (isViewAttached()) {
            ((PaymentScreenView) getView()).setDynamicPinVisible(dynamicPinEnabled);
            if (dynamicPinEnabled && (card != null && card.getCardNo() != null && card.getCardNo().length() == 16
                    || card.getCardNo() != null && card.getCardNo().length() == 19
                    || !StringUtils.isEmpty(card.getCardId()))) {
                String cardNo = card.getCardNo();
                if (cardNo.length() >= 4) {
                    String key = card.getBankId().toString() + cardNo.substring(cardNo.length() - 4);
                    Long savedTime = otpTimerStore.getTimer(key);
                    if (savedTime != null) {
                        ((PaymentScreenView) getView()).startTimer(savedTime);
                    }
                }
            }
        }
    }

    @Override
    public boolean isDirectDebitEnabled() {
        return directDebitEnabled.get();
    }

    /**
     * Only general payments show the header. The amount is the request's, replaced by a charge's
     * applied amount or a 3G package product's amount when set. buildInfoRows runs before the
     * header call and can set hasMoreRows.
     */
    public final void updatePaymentView() {
        if (isGeneralPayment()) {
            String title = getLogic().getReport().getTitle();
            List rows = buildInfoRows();
            String amount = CurrencyFormatter.getInstance().format(getLogic().getRequest().getAmount());
            if (getLogic().getRequest() instanceof ChargeRequest) {
                ChargeRequest request = (ChargeRequest) getLogic().getRequest();
                if (request.getAppliedAmount() != null) {
                    amount = CurrencyFormatter.getInstance().format(request.getAppliedAmount());
                }
            } else if (getLogic().getRequest() instanceof Package3GRequest) {
                Package3GRequest request = (Package3GRequest) getLogic().getRequest();
                if (request.getSelectedProduct().getAmount() != null) {
                    amount = CurrencyFormatter.getInstance().format(request.getSelectedProduct().getAmount());
                }
            }
            if (isViewAttached()) {
                ((PaymentScreenView) getView()).showPaymentHeader(collapseMoreRows, rows, title, amount, hasMoreRows);
            }
        }
    }

    @Override
    public boolean isPinVerification() {
        return getLogic().getRequest().getOpcode() == RequestType.PinVerification.INSTANCE;
    }

    /**
     * Without force, a request already loading or wallets already loaded skip the call; force
     * always sends it, as after an external link asks for a refresh. force is unboxed here. The
     * body is wrapped with the original opcode, as in the smart request.
     */
    @Override
    public void loadWalletBalances(Boolean force) {
        if (!force && (walletLoading.get() || wallets != null)) {
            return;
        }
        ExtendedApiRequestConfigBuilder builder = getLogic().getRequest().toApiRequest();
        builder.setOpcode(RequestType.GetWalletBalanceList.INSTANCE);
        try {
            ApiExtraData data = (ApiExtraData) builder.getRequestBody();
            builder.setRequestBody(new NestedApiExtraData(getLogic().getRequest().getOpcode().getCode(), data));
        } catch (Exception e) {}
        apiService.call(builder.build()).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onViewEvent(ApiError error) {
                PaymentPresenter.walletLoadingOf(PaymentPresenter.this).set(false);
                if (!PaymentPresenter.this.isViewAttached()) {
                    return;
                }
                ((PaymentScreenView) PaymentPresenter.this.getView()).hideBalanceLoading();
                String message;
                if (error != null) {
                    message = error.getMessage();
                } else {
                    message = null;
                }
                // A null or empty message falls back to the balance-inquiry-failed text, so the
                // user always sees a reason.
                String shownMessage = message == null || message.isEmpty()
                        ? PaymentPresenter.contextOf(PaymentPresenter.this)
                        .getString(StringResourceIds.ap_payment_error_balance_inquiry_failed) : message;
                ((PaymentScreenView) PaymentPresenter.this.getView()).showBalanceError(shownMessage);
            }

            @Override
            public void onErrorEvent(ApiResponse response) {
                if (!PaymentPresenter.this.isViewAttached()) {
                    return;
                }
                GetWalletBalancesResponseModel model = (GetWalletBalancesResponseModel) Json.fromJson(
                        response.getErrorJson().toString(), GetWalletBalancesResponseModel.class);
                if (model != null) {
                    PaymentPresenter.setWallets(PaymentPresenter.this, model.getWallets());
                    // The inactive wallets are stored before the check below, so getWallets
                    // returns them even when no active wallet came back.
                    otherWallets = model.getNotActiveWallets();
                    if (PaymentPresenter.walletsOf(PaymentPresenter.this) != null
                            && !PaymentPresenter.walletsOf(PaymentPresenter.this).isEmpty()) {
                        // A single wallet with a code is chosen for payment; otherwise the choice
                        // is cleared and the user picks one.
                        if (PaymentPresenter.walletsOf(PaymentPresenter.this).size() == 1
                                && !StringUtils.isEmpty(
                                ((WalletBalanceItemModel) PaymentPresenter.walletsOf(PaymentPresenter.this).get(0)).getCode())) {
                            PaymentPresenter.setSelectedWalletId(PaymentPresenter.this,
                                    ((WalletBalanceItemModel) PaymentPresenter.walletsOf(PaymentPresenter.this).get(0)).getCode());
                        } else {
                            PaymentPresenter.setSelectedWalletId(PaymentPresenter.this, null);
                        }
                        ((PaymentScreenView) PaymentPresenter.this.getView()).hideBalanceLoading();
                        ((PaymentScreenView) PaymentPresenter.this.getView()).refreshPaymentButton();
                        PaymentPresenter.setWalletBalances(PaymentPresenter.this, model.getWallets());
                        ((PaymentScreenView) PaymentPresenter.this.getView())
                                .setWalletBalances(PaymentPresenter.walletBalancesOf(PaymentPresenter.this));
                        PaymentPresenter.walletLoadingOf(PaymentPresenter.this).set(false);
                        PaymentReporter.reportWalletSelection(PaymentPresenter.contextOf(PaymentPresenter.this),
                                PaymentPresenter.this.getLogic().getRequest(),
                                PaymentPresenter.walletsOf(PaymentPresenter.this));
                        EventAttributeStore.INSTANCE.setAttribute("PP_WPD", "WalletList",
                                PaymentPresenter.walletsOf(PaymentPresenter.this));
                        return;
                    }
                    // An empty wallet list or an unparsed answer goes through onViewEvent(null),
                    // which clears the loading flag and shows the default balance error.
                    onViewEvent(null);
                    return;
                }
                onViewEvent(null);
            }

            @Override
            public void onResultEvent(RequestData requestData) {
                PaymentPresenter.walletLoadingOf(PaymentPresenter.this).set(true);
                if (!PaymentPresenter.this.isViewAttached()) {
                    return;
                }
                ((PaymentScreenView) PaymentPresenter.this.getView()).showBalanceLoading();
            }
        });
    }

    /**
     * Fetched once: skipped while loading, or once an answer is cached, until clearBalances. The
     * answer is stored even when parsing gives null, and its credits are reported with their count
     * as an analytics attribute.
     */
    @Override
    public void loadApsanCredit() {
        if (!creditLoading.get() && apsanCreditResponse == null) {
            ExtendedApiRequestConfigBuilder builder = getLogic().getRequest().toApiRequest();
            builder.setOpcode(RequestType.ApsanCredit.INSTANCE);
            try {
                ApiExtraData data = (ApiExtraData) builder.getRequestBody();
                builder.setRequestBody(new ApsanCreditRequestExtraData(getLogic().getRequest().getOpcode().getCode(), data));
            } catch (Exception e) {}
            apiService.call(builder.build()).enqueue(new BaseRequestInterceptor() {
                @Override
                public void onViewEvent(ApiError error) {
                    PaymentPresenter.creditLoadingOf(PaymentPresenter.this).set(false);
                    if (!PaymentPresenter.this.isViewAttached()) {
                        return;
                    }
                    ((PaymentScreenView) PaymentPresenter.this.getView()).hideBalanceLoading();
                    String message;
                    if (error != null && error.getMessage() != null) {
                        message = error.getMessage();
                    } else {
                        message = PaymentPresenter.contextOf(PaymentPresenter.this)
                                .getString(StringResourceIds.ap_payment_error_balance_inquiry_failed);
                    }
                    ((PaymentScreenView) PaymentPresenter.this.getView()).showBalanceError(message);
                    // A failure is reported with the credits of any answer already cached and the
                    // message shown.
                    PaymentReporter.reportCreditSelection(PaymentPresenter.contextOf(PaymentPresenter.this),
                            PaymentPresenter.this.getLogic().getRequest(),
                            PaymentPresenter.apsanCreditResponseOf(PaymentPresenter.this) != null
                            ? PaymentPresenter.apsanCreditResponseOf(PaymentPresenter.this).getCredits() : null,
                            message);
                }

                @Override
                public void onErrorEvent(ApiResponse response) {
                    if (PaymentPresenter.this.isViewAttached()) {
                        PaymentPresenter.setApsanCreditResponse(PaymentPresenter.this,
                                (ApsanCreditResponseModel) JsonConverters.fromJson(response.getErrorJson(),
                                        ApsanCreditResponseModel.class));
                        ((PaymentScreenView) PaymentPresenter.this.getView()).hideBalanceLoading();
                        ((PaymentScreenView) PaymentPresenter.this.getView()).refreshPaymentButton();
                        PaymentPresenter.creditLoadingOf(PaymentPresenter.this).set(false);
                        if (PaymentPresenter.apsanCreditResponseOf(PaymentPresenter.this) != null) {
                            List credits = PaymentPresenter.apsanCreditResponseOf(PaymentPresenter.this).getCredits();
                            PaymentReporter.reportCreditSelection(PaymentPresenter.contextOf(PaymentPresenter.this),
                                    PaymentPresenter.this.getLogic().getRequest(), credits, null);
                            if (credits != null) {
                                EventAttributeStore.INSTANCE.setAttribute("PP_CRPD", "CreditCount", credits.size());
                            }
                        }
                    }
                }

                @Override
                public void onResultEvent(RequestData requestData) {
                    PaymentPresenter.creditLoadingOf(PaymentPresenter.this).set(true);
                    if (!PaymentPresenter.this.isViewAttached()) {
                        return;
                    }
                    ((PaymentScreenView) PaymentPresenter.this.getView()).showBalanceLoading();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        getLogic().onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void bindServiceView() {
        // Only hosted services of the Web, Dialog or Page types bind the view to the flow's
        // service handler, with the view cast to PaymentHostView.
        if (getLogic().getRequest().getOpcode() == RequestType.HostedService.INSTANCE
                && (getLogic().getRequest().getServiceType() == HostedServiceType.Web.code
                || getLogic().getRequest().getServiceType() == HostedServiceType.Dialog.code
                || getLogic().getRequest().getServiceType() == HostedServiceType.Page.code)) {
            getLogic().getServiceHandler().bindView((PaymentHostView) getView());
        }
    }

    @Override
    public PaymentFlowController getLogic() {
        return logic;
    }

    @Override
    public void openDeepLink(String link, Activity activity, SourceType type, boolean fromPayment) {
        // A null link, activity or source type opens nothing.
        if (link != null && activity != null && type != null) {
            linkOpener.openLink(link, activity, type, fromPayment);
        }
    }

    /** The wallets to activate, which the screen lists as links (WalletBalanceLinkInfoModel). */
    @Override
    public List getWallets() {
        return otherWallets;
    }

    @Override
    public void onCardListRequested() {
        if (!isViewAttached()) {
            return;
        }
        // The request's opcode code names the source, and "payment_page" is kept when it cannot be
        // read. The helper either loads a card to show or, once confirmed, opens the card picker
        // with the current bin filters.
        String source = "payment_page";
        try {
            source = String.valueOf(getLogic().getRequest().getOpcode().getCode());
        } catch (Exception e) {}
        cardLoginHelper.checkPendingDeeplink(new CardRegistrationPresenter.CardActionListener() {
            @Override
            public void onCardLoaded(UserCard card) {
                ((PaymentScreenView) PaymentPresenter.this.getView()).showCardDetails(card);
            }

            @Override
            public void onCardConfirmed() {
                ((PaymentScreenView) PaymentPresenter.this.getView())
                        .showCards(PaymentPresenter.filterBinListOf(PaymentPresenter.this),
                        PaymentPresenter.hubBinListOf(PaymentPresenter.this),
                        PaymentPresenter.allShaparakBinsOf(PaymentPresenter.this));
            }
        }, source);
    }

    @Override
    public WalletChargePresenter getWalletPresenter() {
        return walletPresenter;
    }

    @Override
    public void parseOtpFromSms(Long receivedAt, String message) {
        // Runs only after a config script has set evaluatorScript. The script's getOTPFromSMS
        // function gets the SMS time and text as JSON, the fallback uses the default evaluator,
        // and the result goes to deliverOtpCode. Failures are logged.
        if (evaluatorScript != null && this.scriptRunner != null) {
            try {
                MediaManager.ResultListener listener = result -> deliverOtpCode(this, (String) result);
                Object[] args = new Object[1];
                JsOtpParseParam param = new JsOtpParseParam(receivedAt, message);
                MediaManager.Action fallback = () -> {
                    String defaultEvaluator = getDefaultEvaluator();
                    scriptRunner.play(defaultEvaluator, "PaymentOtp", "getOTPFromSMS", listener, Json.toJson(param));
                };
                MediaManager runner = this.scriptRunner;
                String script = evaluatorScript;
                args[0] = Json.toJson(param);
                runner.playWithCallback(script, "PaymentOtp", "getOTPFromSMS", listener, fallback, args);
                return;
            } catch (Exception e) {
                AppLogger.logException(e);
                return;
            }
        }
    }

    @Override
    public List getCards() {
        return cardRepository.queryAll();
    }

    @Override
    public boolean isApsanCreditEnabled() {
        return apsanCreditEnabled.get();
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void cancel() {
        getLogic().notifyCancelled();
    }

    @Override
    public void releaseCardLogin() {
        CardRegistrationPresenter helper = cardLoginHelper;
        if (helper != null) {
            helper.shutdown();
        }
    }

    /**
     * Fetched once like the credit, with a timeout of 20 from getTimeoutForWay(4). The balance is
     * kept as text and parsed back to a Long when a later failure is reported.
     */
    @Override
    public void loadDirectDebitCredit() {
        if (!directDebitLoading.get() && directDebitBalance == null) {
            ApiRequestConfigBuilder builder = new ApiRequestConfigBuilder();
            builder.setOpcode(RequestType.InquiryDirectDebit.INSTANCE);
            builder.setTimeout((int) getTimeoutForWay(4));
            apiService.call(builder.build()).enqueue(new BaseRequestInterceptor() {
                @Override
                public void onViewEvent(ApiError error) {
                    PaymentPresenter.directDebitLoadingOf(PaymentPresenter.this).set(false);
                    if (!PaymentPresenter.this.isViewAttached()) {
                        return;
                    }
                    ((PaymentScreenView) PaymentPresenter.this.getView()).hideBalanceLoading();
                    String message;
                    if (error != null && error.getMessage() != null) {
                        message = error.getMessage();
                    } else {
                        message = PaymentPresenter.contextOf(PaymentPresenter.this)
                                .getString(StringResourceIds.ap_payment_error_balance_inquiry_failed);
                    }
                    ((PaymentScreenView) PaymentPresenter.this.getView()).showBalanceError(message);
                    PaymentReporter.reportDirectDebitSetup(PaymentPresenter.contextOf(PaymentPresenter.this),
                            PaymentPresenter.this.getLogic().getRequest(),
                            PaymentPresenter.directDebitBalanceOf(PaymentPresenter.this) != null
                            ? Long.valueOf(Long.parseLong(PaymentPresenter.directDebitBalanceOf(PaymentPresenter.this)))
                            : null, message);
                }

                @Override
                public void onErrorEvent(ApiResponse response) {
                    if (!PaymentPresenter.this.isViewAttached()) {
                        return;
                    }
                    DirectDebitCreditResponseModel model = (DirectDebitCreditResponseModel) JsonConverters.fromJson(
                            response.getErrorJson(), DirectDebitCreditResponseModel.class);
                    // A missing balance still refreshes the button and clears the loading flag but
                    // caches nothing, so the next call asks again.
                    if (model != null && model.getBalance() != null) {
                        PaymentPresenter.setDirectDebitBalance(PaymentPresenter.this,
                                model.getBalance().toString());
                        PaymentReporter.reportDirectDebitSetup(PaymentPresenter.contextOf(PaymentPresenter.this),
                                PaymentPresenter.this.getLogic().getRequest(), model.getBalance(), null);
                        EventAttributeStore.INSTANCE.setAttribute("PP_DDPD", "RemainedBalance", model.getBalance());
                    }
                    ((PaymentScreenView) PaymentPresenter.this.getView()).refreshPaymentButton();
                    ((PaymentScreenView) PaymentPresenter.this.getView()).hideBalanceLoading();
                    PaymentPresenter.directDebitLoadingOf(PaymentPresenter.this).set(false);
                }

                @Override
                public void onResultEvent(RequestData requestData) {
                    PaymentPresenter.directDebitLoadingOf(PaymentPresenter.this).set(true);
                    if (!PaymentPresenter.this.isViewAttached()) {
                        return;
                    }
                    ((PaymentScreenView) PaymentPresenter.this.getView()).showBalanceLoading();
                }
            });
        }
    }

    /**
     * Re-evaluates the config for the new bank only on the card way. With no script yet it
     * requests the config sync; otherwise it reruns the stored script.
     */
    @Override
    public void onBankChanged(Long bankId) {
        if (isViewAttached() && getView() != null && ((PaymentScreenView) getView()).getSelectedWayType() == 2) {
            if (evaluatorScript == null) {
                requestPaymentConfig();
                return;
            }
            loadPaymentConfig(result -> applyPaymentConfig((JsPaymentConfig) Json.fromJson(result,
                    JsPaymentConfig.class)), evaluatorScript);
        }
    }

    @Override
    public boolean isTransferRequest() {
        return getLogic().getRequest().getOpcode() == RequestType.CardTransfer.INSTANCE
                || getLogic().getRequest().getOpcode() == RequestType.OtherCardTransfer.INSTANCE;
    }

    @Override
    public void enrollCard(String transactionId, UserCard card) {
        if (!isViewAttached()) {
            // Enrolment and reactivation both do nothing while detached, and pass the transaction
            // id and card to the card registration helper.
            return;
        }
        cardLoginHelper.startEnrolment("aps://www.pay.example/?typ=2&aid=13&out=2&tran_id={}&keyId={}", transactionId, card);
    }

    @Override
    public void reactivateCard(String transactionId, UserCard card) {
        if (!isViewAttached()) {
            return;
        }
        cardLoginHelper.startReactivation("aps://www.pay.example/?typ=2&aid=14&out=2&tran_id={}&keyId={}", transactionId,
                card);
    }

    @Override
    public List getFilterBinList() {
        return filterBinList;
    }

    @Override
    public ApsanCreditResponseModel getApsanCreditResponse() {
        return apsanCreditResponse;
    }

    /**
     * Shows progress and syncs the PIN verification data, whose description becomes the amount
     * note. A sync error shows a retryable error with its message, or with the
     * retrieve-server-data text when the message is null.
     */
    @Override
    public void loadPinVerificationDescription() {
        ((PaymentScreenView) getView()).showProgress();
        SyncDataRequest request = new SyncDataRequest(Service2.PinVerification.INSTANCE, RequestMode.DEFAULT);
        syncManager.bind(request, new Binder() {
            @Override
            public void bind(SyncDataResult result) {
                try {
                    PinVerificationSyncData data = PaymentJsonParser.parseCardConfig(result.getData());
                    String description = data != null ? data.getDescription() : null;
                    if (PaymentPresenter.this.isViewAttached()) {
                        ((PaymentScreenView) PaymentPresenter.this.getView()).showAmountNote(description);
                        ((PaymentScreenView) PaymentPresenter.this.getView()).hideProgress();
                    }
                    return;
                } catch (Exception e) {
                    Logger2.logException(e);
                    return;
                }
            }

            @Override
            public void unbind(SyncDataError error) {
                if (!PaymentPresenter.this.isViewAttached()) {
                    return;
                }
                ((PaymentScreenView) PaymentPresenter.this.getView()).hideProgress();
                String message = error.getMessage();
                if (message != null) {
                    ((PaymentScreenView) PaymentPresenter.this.getView()).showRetryableError(message);
                    return;
                }
                ((PaymentScreenView) PaymentPresenter.this.getView())
                        .showRetryableError(PaymentPresenter.contextOf(PaymentPresenter.this)
                        .getString(StringResourceIds.ap_general_error_retrieve_server_data));
            }
        });
    }

    @Override
    public boolean isGeneralPayment() {
        // Anything but balance inquiry, PIN verification or card transfer; an OtherCardTransfer
        // request therefore counts as general here.
        return !isBalanceInquiry() && !isPinVerification() && !isCardTransfer();
    }

    /**
     * With dynamic PIN off, it explains why: no card or an empty number, a number of the wrong
     * length with no id, or the feature being unavailable. A running countdown shows a wait
     * message and a loading state does nothing. Otherwise the GetDynamicPin request is sent for
     * the active card, with the card serialized as a ReqTranCard into the content type and the
     * body wrapped with the original opcode.
     */
    @Override
    public void onOtpButtonClick(TimerButton.TimerImageState state) {
        if (isViewAttached()) {
            UserCard card = getActiveCard();
            if (!dynamicPinEnabled) {
                String message = card != null && !card.getCardNo().isEmpty()
                        ? card.getCardNo().length() != 16 && card.getCardNo().length() != 19
                                && StringUtils.isEmpty(card.getCardId())
                        ? getContext().getString(StringResourceIds.ap_payment_otp_error_card_not_valid)
                        : getContext().getString(StringResourceIds.ap_payment_otp_error_unavailable)
                        : getContext().getString(StringResourceIds.ap_payment_otp_error_enter_card_number);
                ((PaymentScreenView) getView()).showSnackbarMessage(message);
                return;
            }
            if (state == TimerButton.TimerImageState.TIMER_PROGRESSING) {
                ((PaymentScreenView) getView()).showSnackbarMessage(
                        getContext().getString(StringResourceIds.ap_payment_otp_error_wait_to_complete_timer));
                return;
            }
            if (state != TimerButton.TimerImageState.LOADING) {
                ExtendedApiRequestConfigBuilder builder = getLogic().getRequest().toApiRequest();
                builder.setOpcode(RequestType.GetDynamicPin.INSTANCE);
                builder.setContentType(Json.toJson(ReqTranCard.create(card, CardUsageType.NORMAL, 0)));
                try {
                    ApiExtraData data = (ApiExtraData) builder.getRequestBody();
                    builder.setRequestBody(new NestedApiExtraData(getLogic().getRequest().getOpcode().getCode(), data));
                } catch (Exception e) {}
                apiService.call(builder.build()).enqueue(new DynamicPinCallback(this, card));
                return;
            }
        }
    }

    @Override
    public boolean hasSelectedWallet() {
        // Either a wallet chosen from a single-wallet answer or one chosen in the view counts as
        // selected.
        return !StringUtils.isEmpty(selectedWalletId) || ((PaymentScreenView) getView()).getSelectedWallet() != null;
    }

    @Override
    public String getBalanceOfWay(int way) {
        // Only direct debit (4) has a text balance here; other ways give null.
        if (way != 4) {
            return null;
        }
        return directDebitBalance;
    }

    @Override
    public int resolveThemeResource(Context context, int attribute) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attribute, typedValue, true);
        return typedValue.resourceId;
    }

    @Override
    public List getWalletBalances() {
        return walletBalances;
    }

    /**
     * Dispatches by the view's selected way. The card way first repeats the minimum-amount check
     * and shows the retry dialog instead of paying; otherwise submitCardPayment reads the PIN2
     * field. The wallet way pays with selectedWalletId or the code of the view's chosen wallet.
     * Direct debit runs only when its presenter exists, and any other way does nothing.
     */
    @Override
    public void pay() {
        if (isViewAttached()) {
            int mode = ((PaymentScreenView) getView()).getSelectedWayType();
            if (mode != 1) {
                if (mode == 2) {
                    UserCard card = getActiveCard();
                    if (validateCard(card) && isCardNumberValid(card) && this.minAmount.get() > 0L
                            && getLogic().getRequest().getAmount() != null
                            && getLogic().getRequest().getAmount() < this.minAmount.get()) {
                        ((PaymentScreenView) getView()).showRetryDialog();
                        return;
                    }
                    submitCardPayment(null);
                    return;
                }
                if (mode == 3) {
                    // The credit's titles are recorded on the report's request before paying, so
                    // the receipt can show them (its id goes with the payment way data).
                    getLogic().getReport().getRequest()
                            .setPaymentWayTitleFa(((PaymentScreenView) getView()).getApsanCreditData().getTitleFa());
                    getLogic().getReport().getRequest()
                            .setPaymentWayTitleEn(((PaymentScreenView) getView()).getApsanCreditData().getTitleEn());
                    getCreditPresenter().onPaymentWay(false,
                            new PaymentWayDataModel(((PaymentScreenView) getView()).getApsanCreditData().getId(),
                                    paymentToken));
                    EventAttributeStore analytics = EventAttributeStore.INSTANCE;
                    analytics.setAttribute("PP_CRPD", "SelectedCreditId",
                            ((PaymentScreenView) getView()).getApsanCreditData().getId());
                    analytics.setAttribute("PP_CRPD", "SelectedCreditName",
                            ((PaymentScreenView) getView()).getApsanCreditData().getTitleFa());
                    return;
                }
                if (mode == 4 && getDirectDebitPresenter() != null) {
                    getDirectDebitPresenter().onCardPayment(false, new PaymentWayDataModel(null, paymentToken));
                    return;
                }
            } else {
                String walletId;
                if (!StringUtils.isEmpty(selectedWalletId)) {
                    walletId = selectedWalletId;
                } else {
                    walletId = ((PaymentScreenView) getView()).getSelectedWallet().getCode();
                }
                getWalletPresenter().onWalletPayment(false, new PaymentWayDataModel(walletId, paymentToken));
                if (walletId != null) {
                    EventAttributeStore.INSTANCE.setAttribute("PP_WPD", "SelectedWallet", walletId);
                }
            }
        }
    }

    /**
     * Picks the label by the selected way. A Tele request adds that way's wage formatted in Rial,
     * inquiry and PIN verification say inquiry, and card transfer says transfer. Way 0 has its own
     * title; way 4 and above, or a missing view, keep the default text.
     */
    @Override
    public String getButtonText() {
        String text = this.context.getString(StringResourceIds.ap_payment_button_text_default);
        if (getView() != null) {
            TeleRequest request;
            if (getLogic().getRequest() instanceof TeleRequest) {
                request = (TeleRequest) getLogic().getRequest();
            } else {
                request = null;
            }
            int mode = ((PaymentScreenView) getView()).getSelectedWayType();
            if (mode == 0) {
                if (!isBalanceInquiry() && !isPinVerification()) {
                    if (isCardTransfer()) {
                        return this.context.getString(StringResourceIds.ap_card_transfer_payment_action_transfer);
                    }
                    return this.context.getString(StringResourceIds.ap_payment_payment_title);
                }
                return this.context.getString(StringResourceIds.ap_general_inquiry);
            }
            if (mode == 1) {
                if (request != null) {
                    return this.context.getString(StringResourceIds.ap_payment_button_text_pay_by_wallet_with_wage,
                            CurrencyUtils.formatRial(this.context, request.getWalletWage()));
                }
                if (!isBalanceInquiry() && !isPinVerification()) {
                    if (isCardTransfer()) {
                        return this.context.getString(StringResourceIds.ap_card_transfer_payment_action_transfer);
                    }
                    return this.context.getString(StringResourceIds.ap_payment_button_text_pay_by_wallet);
                }
                return this.context.getString(StringResourceIds.ap_general_inquiry);
            }
            if (mode == 2) {
                if (request != null) {
                    return this.context.getString(StringResourceIds.ap_payment_button_text_pay_by_card_with_wage,
                            CurrencyUtils.formatRial(this.context, request.getCardWage()));
                }
                if (!isBalanceInquiry() && !isPinVerification()) {
                    if (isCardTransfer()) {
                        return this.context.getString(StringResourceIds.ap_card_transfer_payment_action_transfer);
                    }
                    return this.context.getString(StringResourceIds.ap_payment_button_text_pay_by_card);
                }
                return this.context.getString(StringResourceIds.ap_general_inquiry);
            }
            if (mode == 3) {
                if (request != null) {
                    return this.context.getString(
                            StringResourceIds.ap_payment_button_text_pay_by_apsan_credit_with_wage,
                            CurrencyUtils.formatRial(this.context, request.getApsanWage()));
                }
                if (!isBalanceInquiry() && !isPinVerification()) {
                    if (isCardTransfer()) {
                        return this.context.getString(StringResourceIds.ap_card_transfer_payment_action_transfer);
                    }
                    return this.context.getString(StringResourceIds.ap_payment_button_text_pay_by_apsan_credit);
                }
                return this.context.getString(StringResourceIds.ap_general_inquiry);
            }
        }
        return text;
    }

    /**
     * Syncs the balance inquiry data. Its description becomes the amount note, and it may set
     * allShaparakBins and a hub bin list parsed from a JSON string array, which later card checks
     * read.
     */
    @Override
    public void loadBalanceInquiryConfig() {
        ((PaymentScreenView) getView()).showProgress();
        SyncDataRequest request = new SyncDataRequest(Service2.Balance.INSTANCE, RequestMode.DEFAULT);
        syncManager.bind(request, new Binder() {
            @Override
            public void bind(SyncDataResult result) {
                try {
                    if (PaymentPresenter.this.isViewAttached()) {
                        ((PaymentScreenView) PaymentPresenter.this.getView()).hideProgress();
                        BalanceSyncData data = PaymentJsonParser.parseBalanceSync(result.getData());
                        if (data != null) {
                            String description = data.getDescription();
                            if (description != null) {
                                ((PaymentScreenView) PaymentPresenter.this.getView()).showAmountNote(description);
                            }
                            Boolean allBins = data.isAllShaparakBins();
                            if (allBins != null) {
                                PaymentPresenter.setAllShaparakBins(PaymentPresenter.this, allBins);
                            }
                            String hubBins = data.getHubBinList();
                            if (hubBins != null && !hubBins.isEmpty()) {
                                PaymentPresenter.setHubBinList(PaymentPresenter.this,
                                        (List) Json.fromJsonType(hubBins, new TypeToken<List<String>>() {}.getType()));
                            }
                        }
                    }
                    return;
                } catch (Exception e) {
                    Logger2.logException(e);
                    return;
                }
            }

            @Override
            public void unbind(SyncDataError error) {
                if (!PaymentPresenter.this.isViewAttached()) {
                    return;
                }
                ((PaymentScreenView) PaymentPresenter.this.getView()).hideProgress();
                ((PaymentScreenView) PaymentPresenter.this.getView()).showRetryError(error.getMessage());
            }
        });
    }

    @Override
    public boolean isWalletEnabled() {
        return walletEnabled.get();
    }

    /**
     * The request came with a card already chosen (its card profile), so it is not retyped.
     */
    @Override
    public boolean isCardPreset() {
        return getLogic().getRequest() != null && getLogic().getRequest().getCardProfile() != null;
    }

    /**
     * Cards are picked from the bin-filtered picker when the request limits the bins.
     */
    @Override
    public boolean isAlviBexMode() {
        return allShaparakBins || (filterBinList != null && !filterBinList.isEmpty())
                || (hubBinList != null && !hubBinList.isEmpty());
    }

    /**
     * The smart header shows when a smart payment request is sent (see applyPaymentConfig).
     */
    @Override
    public boolean hasSmartHeader() {
        return smartPaymentEnabled && isGeneralPayment();
    }

    @Override
    public Long getAmount() {
        return getLogic().getRequest() == null ? null : getLogic().getRequest().getAmount();
    }

    @Override
    public String getServiceName() {
        return getLogic().getRequest() == null ? null : getLogic().getRequest().getDisplayName(context);
    }

    @Override
    public String getServiceId() {
        if (getLogic().getRequest() == null || getLogic().getRequest().getOpcode() == null) {
            return null;
        }
        return String.valueOf(getLogic().getRequest().getOpcode().getCode());
    }

    /**
     * Only a web (merchant) payment names its merchant: its title.
     */
    @Override
    public String getMerchantName() {
        if (getLogic().getRequest() instanceof WebPaymentRequest) {
            return ((WebPaymentRequest) getLogic().getRequest()).getTitleFa();
        }
        return null;
    }

    /**
     * The request's host data (hosted services), reported as extra fields.
     */
    @Override
    public Map getExtraReportData() {
        return getLogic().getRequest() == null ? null : getLogic().getRequest().getHostData();
    }

    @Override
    public boolean isAllShaparakBins() {
        return allShaparakBins;
    }

    /**
     * Collaborators fetched once in the constructor from the service locator.
     */
    public interface PaymentDependencies {
        OtpTimerStore getOtpTimerStore();

        RawResourceReader getRawResourceReader();

        MediaManager getScriptRunner();

        SettingsStore getPreferences();

        ServiceFactory getServiceFactory();

        CardDao getCardRepository();

        ItemRepository getSyncManager();

        FrequentlyInputListener getFrequentInputChecker();
    }
}
