/*
 * Runs the obneto form: initialize builds a TeleRequest from the launching intent and routes to an
 * inquiry, the filled form, or straight to payment. Each refresh clears field errors. It then
 * either inquires by the typed merchant code and ID or, once the form has been shown, copies the
 * form inputs into the request and validates them. A completed inquiry copies merchant fields,
 * default card, amount and wage lists into the request and fills the view. validateAndPay checks
 * amount, payment ID and mobile, computes three wages and starts the next activity with the
 * request. The displayed flag, set by populateView, moves refresh from the inquiry branch to the
 * payment branch.
 */
package app.obneto;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.PaymentType;
import api.request.RequestType;

import app.api.BaseRequestInterceptor;
import app.api.ExtendedApiRequestConfigBuilder;
import app.api.JsonConverters;
import app.api.ServiceFactory;
import app.base.LanguageManager;
import app.resources3.StringResourceIds;
import app.text.StringUtils;
import app.transactions.RequestParser;
import app.wallet.WageCalculator;

import com.cyvirel.app.models.profile.tele.AmountStatus;
import com.cyvirel.app.models.profile.tele.DistributorMobileStatus;
import com.cyvirel.app.models.profile.tele.PaymentIdStatus;
import com.cyvirel.app.models.profile.tele.TeleRequest;
import com.cyvirel.app.mvp.micropayment.MicroPaymentCodeJsonExtraData;
import com.cyvirel.app.mvp.micropayment.MicropaymentAnalytics;

import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.appayment.card.CardDao;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.appayment.core.model.CardProfile;
import ir.welvotra.android.core.message.domain.model.SourceType;

import reflection.ClassResolver;

import com.cyvirel.app.models.tele.ObneTo;

/**
 * Presenter for the standalone obneto flow.
 */
public final class StandaloneObnetoPresenter extends BaseObnetoPresenter {
    /**
     * Mutable transaction request for this flow.
     */
    public TeleRequest request;

    /**
     * Read from the "open_from_main" extra in initialize; when true, routing starts from inquiry
     * or the form, and paid requests get saveUseful false.
     */
    public boolean openFromMain;
    public final AppApiService apiService;
    /**
     * Looks up the inquiry's default card by its ID.
     */
    public final CardDao cardManager;
    /**
     * Supplies the class of the activity that validateAndPay starts.
     */
    public final ClassResolver classResolver;
    /**
     * False until populateView first runs; refresh uses it to choose between inquiring for the
     * merchant and validating the payment form.
     */
    public boolean displayed = false;

    /**
     * The request field stays null until initialize runs, and every other method reads it.
     */
    public StandaloneObnetoPresenter(ServiceFactory serviceFactory, ClassResolver classResolver, CardDao cardManager, LanguageManager languageManager) {
        super(languageManager);
        this.apiService = serviceFactory.create(AppApiService.class);
        this.classResolver = classResolver;
        this.cardManager = cardManager;
    }

    /**
     * Builds request object using incoming intent payload.
     */
    private TeleRequest parseRequest(Intent intent) {
        // Only intents with profile extras are parsed, and a parsed request is cast to
        // TeleRequest; with no extras or a null parse result, a fresh TeleRequest is returned.
        if (AbsRequest.hasProfileExtras(intent)) {
            AbsRequest request = RequestParser.parseRequestFromIntent(intent);
            if (request != null) {
                return (TeleRequest) request;
            }
        }
        return new TeleRequest();
    }

    /**
     * Executes merchant inquiry API and updates the request with extracted fields.
     */
    private void submitInquiry() {
        // An empty merchant code stops before any network call and marks the identifier field.
        if (StringUtils.isEmpty(request.getMerchantCode())) {
            ((StandaloneObnetoView) getView()).showIdentifierError(getAppContext().getString(StringResourceIds.ap_general_is_empty));
            return;
        }
        // Only a FORCE inquiry ID status requires the ID field in the view to be non-empty.
        if (request.getInquiryIdStatus() == com.cyvirel.app.models.profile.tele.IdStatus.FORCE) {
            if (StringUtils.isEmpty(((StandaloneObnetoView) getView()).getId())) {
                ((StandaloneObnetoView) getView()).showIdError(getAppContext().getString(StringResourceIds.ap_general_is_empty));
                return;
            }
        }
        ((StandaloneObnetoView) getView()).showProgress();
        ExtendedApiRequestConfigBuilder apiRequestConfigBuilder = new ExtendedApiRequestConfigBuilder();
        apiRequestConfigBuilder.setOpcode(RequestType.InquiryObneTo.INSTANCE);
        // The inquiry is keyed by merchant code first and inquiry ID second.
        apiRequestConfigBuilder.setTags(new String[]{request.getMerchantCode(), request.getInquiryId()});
        apiService.call(apiRequestConfigBuilder.build()).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onViewEvent(ApiError error) {
                // Both callbacks return at once when the view is detached, leaving progress and
                // request untouched.
                if (!isViewAttached()) {
                    return;
                }
                ((StandaloneObnetoView) getView()).hideProgress();
                // A null error only hides progress and leaves the form as it was.
                if (error != null) {
                    ((StandaloneObnetoView) getView()).showError(error.getMessage());
                }
            }

            @Override
            public void onErrorEvent(ApiResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                ((StandaloneObnetoView) getView()).hideProgress();
                // Merchant details come from the error detail array of the response handed to
                // onErrorEvent.
                String[] arr = response.getErrorDetails();
                ObneTo.InquiredMerchant fields = new ObneTo.InquiredMerchant(arr);
                request.setMerchantName(fields.merchantName);
                request.setDescription(fields.description);
                request.setServerData(fields.serverData);
                request.setPaymentIdStatus(fields.paymentIdStatus);
                request.setDistributorMobileStatus(fields.distributorMobileStatus);
                // The amount status is converted from the raw array through
                // AmountStatus.fromProtocol, not taken from the parsed fields.
                request.setAmountStatus(AmountStatus.fromProtocol(arr[9]));
                request.setCvv2Status(fields.cvv2Status);
                request.setMerchantLogoUrl(fields.logoURL);
                // A default card ID takes effect only when cardManager finds that card; otherwise
                // the request's card profile is kept.
                if (fields.defaultCardId != null && !StringUtils.isEmpty(fields.defaultCardId)) {
                    UserCard card = cardManager.findCardById(fields.defaultCardId);
                    if (card != null) {
                        request.setCardProfile(new CardProfile(card));
                    }
                }
                // The amount is set only for payable merchants; parseLongOrNull may leave it null,
                // which validateAndPay reports as an empty amount.
                if (AmountStatus.CAN_NOT_BE_PAID != request.getAmountStatus()) {
                    request.setAmount(StringUtils.parseLongOrNull(fields.amount));
                }
                // Extra settings come from the response's error JSON; when none are parsed, the
                // apsan flag, page description, wage lists and stay flag keep their earlier
                // values.
                MicroPaymentCodeJsonExtraData extraData = (MicroPaymentCodeJsonExtraData) JsonConverters.fromJson(response.getErrorJson(), MicroPaymentCodeJsonExtraData.class);
                if (extraData != null) {
                    request.setApsanPayment(extraData.isAsanPayment());
                    request.setPaymentDescription(extraData.getPageDescription());
                    request.setCardWageList(extraData.getCardWages());
                    request.setWalletWageList(extraData.getWalletWages());
                    request.setWageList(extraData.getApsanCreditWages());
                    request.setStayOnMerchantInfoPage(extraData.getStayOnMerchantInfoPage());
                }
                // Filling the view also sets displayed, so the next refresh validates payment
                // instead of inquiring again.
                populateView();
            }
        });

    }

    @Override
    public boolean isOpenedFromMain() {
        return openFromMain;
    }

    /**
     * Validates form values and opens the next payment screen.
     */
    public final void validateAndPay(SourceType sourceType, boolean justCheck) {
        // With justCheck true, as refresh calls it, each failed check shows its field error. With
        // false, as routeInitialState calls it, failures return silently and empty optional fields
        // can hold the flow. In both modes a request that passes goes on to start the next
        // activity.
        if (!isViewAttached()) {
            return;
        }
        // Raw view input is stored before any check, so it is kept even when validation fails.
        request.setResponseStatus(((StandaloneObnetoView) getView()).getRawInput());
        // The amount is read from the request, which refresh fills from the view before calling
        // here.
        Long amount = request.getAmount();
        String paymentId = ((StandaloneObnetoView) getView()).getPaymentId();
        String distributorMobileNo = ((StandaloneObnetoView) getView()).getMobileNumber();

        if (amount == null) {
            if (justCheck) {
                ((StandaloneObnetoView) getView()).showAmountError(getAppContext().getString(StringResourceIds.ap_general_is_empty));
            }
            return;
        }
        // Zero gets its own message, separate from a missing amount.
        if (amount == 0) {
            if (justCheck) {
                ((StandaloneObnetoView) getView()).showAmountError(getAppContext().getString(StringResourceIds.zero_amount_error));
            }
            return;
        }
        if (request.getPaymentIdStatus() == PaymentIdStatus.FORCE && StringUtils.isEmpty(paymentId)) {
            if (justCheck) {
                ((StandaloneObnetoView) getView()).showPaymentIdError(getAppContext().getString(StringResourceIds.ap_general_is_empty));
            }
            return;
        }
        // In silent mode an empty optional payment ID stops the flow when the stored source type's
        // waitInOptional() is true; with justCheck true the payment goes ahead without it.
        if (!justCheck && request.getPaymentIdStatus() == PaymentIdStatus.OPTIONAL && StringUtils.isEmpty(paymentId)) {
            if (request.getSourceType() != null && request.getSourceType().waitInOptional()) {
                return;
            }
        }
        // A forced mobile is checked for emptiness, then the "09" prefix, then length, each
        // failure returning before launch. Example: "09123456789" has 11 characters and passes,
        // while "0812345678901" fails the prefix check.
        if (request.getDistributorMobileStatus() == DistributorMobileStatus.FORCE) {
            if (distributorMobileNo.isEmpty()) {
                if (justCheck) {
                    ((StandaloneObnetoView) getView()).showMobileError(getAppContext().getString(StringResourceIds.ap_general_is_empty));
                }
                return;
            }
            if (!distributorMobileNo.startsWith("09")) {
                if (justCheck) {
                    ((StandaloneObnetoView) getView()).showMobileError(getAppContext().getString(StringResourceIds.ap_general_error_mobile_must_start_with_09));
                }
                return;
            }
            // A forced number needs at least 11 characters. Example: "0912" is rejected as short.
            if (StringUtils.toStringOrEmpty(distributorMobileNo).length() < 11) {
                if (justCheck) {
                    ((StandaloneObnetoView) getView()).showMobileError(getAppContext().getString(StringResourceIds.ap_general_error_short_input));
                }
                return;
            }
        } else if (request.getDistributorMobileStatus() == DistributorMobileStatus.OPTIONAL) {
            // An empty optional mobile holds the silent flow under the same waitInOptional rule as
            // the payment ID; a typed one must pass the same prefix and length checks as a forced
            // one.
            if (!justCheck && request.getSourceType() != null && request.getSourceType().waitInOptional()) {
                if (StringUtils.isEmpty(distributorMobileNo)) {
                    return;
                }
            }
            // Example: "9123456789" fails the prefix check, "0912345678" fails the length check,
            // and an empty value skips both.
            if (!StringUtils.isEmpty(distributorMobileNo) && !distributorMobileNo.startsWith("09")) {
                if (justCheck) {
                    ((StandaloneObnetoView) getView()).showMobileError(getAppContext().getString(StringResourceIds.ap_general_error_mobile_must_start_with_09));
                }
                return;
            }
            if (!StringUtils.isEmpty(distributorMobileNo) && StringUtils.toStringOrEmpty(distributorMobileNo).length() < 11) {
                if (justCheck) {
                    ((StandaloneObnetoView) getView()).showMobileError(getAppContext().getString(StringResourceIds.ap_general_error_short_input));
                }
                return;
            }
        }
        // The argument replaces the source type only after every check passes; the optional-field
        // rules above read the one already stored.
        request.setSourceType(sourceType);
        request.setName(getContext().getString(StringResourceIds.ap_telepardaz_business_title));
        // Requests opened from the main screen are marked with saveUseful false before launch.
        if (openFromMain) {
            request.saveUseful = Boolean.FALSE;
        }
        request.setSubOpcode(PaymentType.ObneTo.INSTANCE);
        MicropaymentAnalytics.logTeleSummary(request);
        // Each wage is computed from its list and the amount, or is 0 when no list was supplied.
        // The lists come from the inquiry's extra data.
        long walletWage = request.getWalletWageList() != null ? WageCalculator.Companion.calculateWage(request.getWalletWageList(), amount) : 0;
        long cardWage = request.getCardWageList() != null ? WageCalculator.Companion.calculateWage(request.getCardWageList(), amount) : 0;
        long apsanWage = request.getWageList() != null ? WageCalculator.Companion.calculateWage(request.getWageList(), amount) : 0;
        request.setWalletWage(walletWage);
        request.setCardWage(cardWage);
        request.setApsanWage(apsanWage);

        // The target activity class comes from the resolver with a fixed key, and the request
        // travels in the intent.
        Intent intent = new Intent(getContext(), classResolver.resolveClass(-1000));
        request.putIntoIntent(intent);
        getContext().startActivity(intent);
        // Auto-pay is cleared on this presenter's request only after the next activity has been
        // started.
        request.setAutoPay(false);
    }

    /**
     * Pushes request data to the view layer.
     */
    public final void populateView() {
        // Without a view nothing changes, so displayed stays false and refresh keeps inquiring.
        if (! isViewAttached()) {
            return;
        }
        // Setting displayed here switches later refresh calls to the payment-validation branch.
        displayed = true;
        ((StandaloneObnetoView) getView()).setEmptyState(((StandaloneObnetoView) getView()).getItemCount() == 0);
        ((StandaloneObnetoView) getView()).setSubtitle(request.getResponseStatus());
        ((StandaloneObnetoView) getView()).setAmountLabel(request.getMerchantLogoUrl());
        // The summary joins name and description with a newline, skipping empty parts, and
        // enlarges only the name to 20 dip. Example: name "Shop" and description "Tea" give
        // "Shop\nTea", with the span covering characters 0 to 4.
        String shouldDisplay = StringUtils.joinSkipEmpty("\n", request.getMerchantName(), request.getDescription());
        SpannableString title = new SpannableString(shouldDisplay);
        title.setSpan(new AbsoluteSizeSpan(20, true), 0, request.getMerchantName().trim().length(), 0);
        ((StandaloneObnetoView) getView()).setSummary(title);
        ((StandaloneObnetoView) getView()).setMerchantName(request.getMerchantName());
        ((StandaloneObnetoView) getView()).setDescription(request.getDescription());
        ((StandaloneObnetoView) getView()).setIdentifier(request.getMerchantCode());
        // A non-payable merchant stops after the header fields, so the amount, payment ID and
        // mobile inputs are left unset.
        if (request.getAmountStatus() == AmountStatus.CAN_NOT_BE_PAID) {
            ((StandaloneObnetoView) getView()).showNotPayable();
            return;
        }
        ((StandaloneObnetoView) getView()).setProgressStep(0);
        Long amount = request.getAmount();
        if (amount != null) {
            ((StandaloneObnetoView) getView()).setAmount(amount);
        }
        // A FORCE amount status locks the amount field; any other status leaves it editable.
        boolean amountEnabled = request.getAmountStatus() != AmountStatus.FORCE;
        ((StandaloneObnetoView) getView()).setAmountEnabled(amountEnabled);
        ((StandaloneObnetoView) getView()).setHint(request.getPaymentId());
        ((StandaloneObnetoView) getView()).setIdEditable(request.getQrMode() != '2' && request.getQrMode() != '3');
        ((StandaloneObnetoView) getView()).setPaymentIdVisible(request.getPaymentIdStatus() != PaymentIdStatus.NO_NEED);
        ((StandaloneObnetoView) getView()).setNote(request.getDistributorMobileNo());
        ((StandaloneObnetoView) getView()).setMobileVisible(request.getDistributorMobileStatus() != DistributorMobileStatus.NO_NEED);
        ((StandaloneObnetoView) getView()).setPageIndex(0);
    }

    @Override
    public boolean isReady() {
        // Always reports ready; no state is checked.
        return true;
    }

    /**
     * Initializes request, optional inquiry, and view state from inbound intent.
     */
    @Override
    public void initialize(Intent intent, Activity activity) {
        // The request must be parsed first, since routing and title selection read it.
        this.request = parseRequest(intent);
        // A missing "open_from_main" extra counts as false.
        this.openFromMain = intent.getBooleanExtra("open_from_main", false);

        SourceType sourceType = request.getSourceType();

        // Routing runs before the title is set, so a silent payment launch can start before the
        // title and header are applied.
        routeInitialState(sourceType, openFromMain);

        String title = getContext().getString(StringResourceIds.ap_telepardaz_business_title);


        // An "ac_title" extra, like the one MerchantPaymentPresenter sends, replaces the default
        // business title.
        if (intent.hasExtra("ac_title")) {
            title = intent.getStringExtra("ac_title");
        } else  if(Boolean.TRUE.equals(request.getApsanPayment())){
            title = getContext().getString(StringResourceIds.ap_telepardaz_business_title);
        }
        ((StandaloneObnetoView) getView()).setActivityTitle(title);

        // Only a payment description already on the parsed request sets the header; an inquiry
        // started by routing finishes later and does not reach this step.
        if (request.getPaymentDescription() != null) {
            ((StandaloneObnetoView) getView()).setHeaderText(request.getPaymentDescription());
        }
    }

    /**
     * Chooses inquiry or details screen based on entry context and prior state.
     */
    public final void routeInitialState(SourceType sourceType, boolean openFromMain) {
        // From the main screen, a request needing inquiry sets progress step 4 and inquires;
        // otherwise the form is filled at once. Other entries act only when merchant info exists
        // and the merchant is payable. They fill the form and, unless told to stay on the merchant
        // page, try to pay straight away in silent mode. Without merchant info nothing happens
        // here, leaving the form for the user.
        if(openFromMain){
            if (request.getNeedInquiry()){
                ((StandaloneObnetoView) getView()).setProgressStep(4);
                submitInquiry();
            } else {
                populateView();
            }
        } else if (request.getMerchantInfo() != null && request.getAmountStatus() != AmountStatus.CAN_NOT_BE_PAID) {
            populateView();
            if (!request.getStayOnMerchantInfoPage()) {
                validateAndPay(sourceType, false);
            }
        }
    }

    @Override
    public void refresh() {
        if (!isViewAttached()){
            return;
        }
        ((StandaloneObnetoView) getView()).showMobileError(null);
        ((StandaloneObnetoView) getView()).showPaymentIdError(null);
        ((StandaloneObnetoView) getView()).showAmountError(null);
        ((StandaloneObnetoView) getView()).showIdentifierError(null);
        // Until the form has been shown, and unless the request is an apsan payment, refresh
        // treats input as a merchant lookup. After that, it copies form inputs into the request
        // and validates them with errors shown.
        if (!displayed
                && (request.getApsanPayment() == null || !request.getApsanPayment())) {
            // The merchant code and ID typed by the user replace any values parsed from the
            // intent.
            request.setMerchantCode(((StandaloneObnetoView) getView()).getEnteredText());
            request.setInquiryId(((StandaloneObnetoView) getView()).getId());
            if (request.getNeedInquiry()){
                // Inquiries started here mark the request's source type as USER.
                request.setSourceType(SourceType.USER);
                submitInquiry();
            } else {
                // Without an inquiry, a FORCE ID status still needs a non-empty ID before the form
                // is filled.
                if (request.getInquiryIdStatus() == com.cyvirel.app.models.profile.tele.IdStatus.FORCE) {
                    if (StringUtils.isEmpty(((StandaloneObnetoView) getView()).getId())) {
                        ((StandaloneObnetoView) getView()).showIdError(getAppContext().getString(StringResourceIds.ap_general_is_empty));
                        return;
                    }
                }
                populateView();
            }
        } else {
            // Amount, payment ID and mobile are copied from the view on every refresh, so
            // validation sees the latest input.
            Long amount = ((StandaloneObnetoView) getView()).getAmount();
            request.setAmount(amount);
            request.setPaymentId(((StandaloneObnetoView) getView()).getPaymentId());
            request.setDistributorMobileNo(((StandaloneObnetoView) getView()).getMobileNumber());

            validateAndPay(request.getSourceType(), true);
        }
    }
}
