/*
 * Drives a merchant payment that starts from a JSON merchant string given at construction.
 * loadMerchant parses the string into a TeleRequest, then either asks the view for the payer's
 * identity or goes straight to ObneToActivity. submitPayment stores the entered identifier and
 * checks it when required. It then either sends an inquiry or opens the payment screen, and a
 * completed inquiry fills merchant, amount and card details into the same request before opening.
 * Every method after loadMerchant reads the request field, so loadMerchant has to succeed first.
 */
package app.obneto;

import android.content.Intent;
import android.os.Bundle;

import app.api.BaseRequestInterceptor;
import app.api.ExtendedApiRequestConfigBuilder;
import app.api.ServiceFactory;
import app.base.LanguageManager;
import app.di.PaymentApplication;
import app.logging.AppLogger;
import app.text.StringUtils;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;

import com.cyvirel.app.models.profile.tele.AmountStatus;
import com.cyvirel.app.models.profile.tele.IdStatus;
import com.cyvirel.app.models.profile.tele.TeleRequest;
import com.cyvirel.app.models.tele.StandaloneMerchant;
import com.cyvirel.app.mvp.obneto.ObneToActivity;

import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.appayment.card.CardDao;
import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.appayment.core.model.CardProfile;
import ir.welvotra.android.core.message.domain.model.SourceType;

import validation.CardInfoResult;
import validation.CardInfoService;

import com.cyvirel.app.models.tele.ObneTo;

/**
 * Presenter for a standalone merchant flow that begins from a pre-embedded merchant payload.
 */
public class MerchantPaymentPresenter extends BaseMerchantPaymentPresenter {

    /**
     * Serialized standalone merchant given at construction.
     */
    public final String merchantCode;
    /**
     * API service used for merchant inquiry before payment.
     */
    public final AppApiService apiService;
    /**
     * Null until loadMerchant builds it; every later method and callback reads and updates this
     * one object.
     */
    public TeleRequest request;

    /**
     * Creates merchant payment presenter.
     */
    public MerchantPaymentPresenter(ServiceFactory serviceFactory, String merchantCode, LanguageManager languageManager) {
        super(languageManager);
        // The service is created once here and reused for every inquiry.
        this.apiService = serviceFactory.create(AppApiService.class);
        this.merchantCode = merchantCode;
    }

    @Override
    public void loadMerchant() {
        // Any exception here is logged and turned into the view's load error, including exceptions
        // thrown while prompting, opening or refreshing.
        try {
            // The constructor's merchant string is parsed as JSON on each call.
            StandaloneMerchant standaloneMerchant = StandaloneMerchant.fromJson(merchantCode);
            request = new TeleRequest();
            request.setInquiryIdStatus(standaloneMerchant.getIdStatus());
            request.setMerchantCode(String.valueOf(standaloneMerchant.getMerchantCode()));
            request.setMerchantName(standaloneMerchant.getAltName());
            request.setNeedInquiry(standaloneMerchant.isStatusCodeTwo());
            request.setCvv2Status(standaloneMerchant.getCvv2Status());
            request.setPaymentIdStatus(standaloneMerchant.getPaymentIdStatus());
            request.setDistributorMobileStatus(standaloneMerchant.getDistributorMobileStatus());
            // The amount always starts as user-entered; a later inquiry replaces this status from
            // its response.
            request.setAmountStatus(AmountStatus.BY_USER);

            // A merchant type of 1 bypasses the identity dialog even when an ID is required.
            boolean skipIdentityDialog = standaloneMerchant.getType() == 1;
            promptIdentityOrOpen(standaloneMerchant.getAltDescription(), skipIdentityDialog);

            // Runs after the dialog or screen has been started, and passes the merchant code under
            // "merchantCodeKey".
            Bundle params = new Bundle();
            params.putString("merchantCodeKey", String.valueOf(standaloneMerchant.getMerchantCode()));
            Refresher.refresh(params);
        } catch (Exception ex) {
            AppLogger.logException(ex);
            ((MerchantPaymentView) getView()).showLoadError();
        }
    }

    /**
     * Shows identity prompt when needed, otherwise opens the standard payment flow.
     */
    public final void promptIdentityOrOpen(String description, boolean typeOne) {
        // Example: with inquiry ID status FORCE and type 2, the dialog is shown; with type 1 or
        // status NO_NEED, the payment screen opens directly.
        if (!typeOne && request.getInquiryIdStatus() != IdStatus.NO_NEED) {
            ((MerchantPaymentView) getView()).showIdentityDialog(
                    request.getMerchantName(),
                    request.getMerchantCode(),
                    description,
                    request.getNeedInquiry()
            );
        } else {
            openPaymentScreen();
        }
    }

    @Override
    public String getPayerIdentifier() {
        // The payer identifier reported here is the merchant code, not the ID the user types.
        return request.getMerchantCode();
    }

    /**
     * Navigates to payment screen with prepared merchant request.
     */
    public final void openPaymentScreen() {
        // These extras use the keys StandaloneObnetoPresenter.initialize reads; ObneToInjector
        // gives ObneToActivity that presenter. With "open_from_main" true, it either inquires or
        // fills the form.
        Intent intent = new Intent(getContext(), ObneToActivity.class);
        intent.putExtra("open_from_main", true);
        intent.putExtra("ac_title", ((MerchantPaymentView) getView()).getActivityTitle());
        // The request is written after the extras, so the activity receives its current state.
        request.putIntoIntent(intent);
        ((MerchantPaymentView) getView()).openIntent(intent);
    }

    @Override
    public boolean isIdRequired() {
        // Any status other than NO_NEED counts as requiring an ID, FORCE included.
        return request.getInquiryIdStatus() != IdStatus.NO_NEED;
    }

    /**
     * Validates user identifier and starts inquiry or opens payment screen.
     */
    @Override
    public void submitPayment(SourceType sourceType) {
        // The source type is stored before validation, so it stays on the request even when the ID
        // is rejected.
        request.setSourceType(sourceType);
        String userId = ((MerchantPaymentView) getView()).getIdentifier();
        // Only a FORCE status validates the ID through CardInfoService; other statuses accept any
        // text, empty included.
        if (request.getInquiryIdStatus() == com.cyvirel.app.models.profile.tele.IdStatus.FORCE) {
            CardInfoResult result = CardInfoService.INSTANCE.validate(userId);
            if (!result.isValid()) {
                ((MerchantPaymentView) getView()).showIdentifierError(result.getMessage(getContext()));
                return;
            }
        }
        // The accepted ID becomes the second tag of the inquiry sent by fetchPaymentInfo.
        request.setInquiryId(userId);
        if (request.getNeedInquiry()) {
            fetchPaymentInfo();
        } else {
            openPaymentScreen();
        }
    }

    /**
     * Sends the merchant inquiry keyed by merchant code then inquiry ID, with progress shown until
     * a callback arrives.
     */
    public final void fetchPaymentInfo() {
        ((MerchantPaymentView) getView()).showProgress();
        ExtendedApiRequestConfigBuilder apiRequestConfigBuilder = new ExtendedApiRequestConfigBuilder();
        apiRequestConfigBuilder.setOpcode(RequestType.InquiryObneTo.INSTANCE);
        apiRequestConfigBuilder.setTags(new String[]{request.getMerchantCode(), request.getInquiryId()});
        apiService.call(apiRequestConfigBuilder.build()).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onViewEvent(ApiError error) {
                // Both callbacks return at once when the view is gone, leaving the request
                // untouched.
                if (!isViewAttached()) {
                    return;
                }
                ((MerchantPaymentView) getView()).hideProgress();
                // A null error only hides progress and leaves the user where they were.
                if (error != null) {
                    ((MerchantPaymentView) getView()).showError(error.getMessage());
                }
            }

            @Override
            public void onErrorEvent(ApiResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                ((MerchantPaymentView) getView()).hideProgress();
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
                // A default card ID takes effect only when that card is found in the local
                // database; otherwise the request's card profile is unchanged.
                if (fields.defaultCardId != null && !StringUtils.isEmpty(fields.defaultCardId)) {
                    UserCard card = new CardDao(getContext(), PaymentApplication.getComponent().getDatabaseHelper()).findCardById(fields.defaultCardId);
                    if (card != null) {
                        request.setCardProfile(new CardProfile(card));
                    }
                }
                // The amount is set only for payable merchants, and parseLongOrNull may leave it
                // null.
                if (AmountStatus.CAN_NOT_BE_PAID != request.getAmountStatus()) {
                    request.setAmount(StringUtils.parseLongOrNull(fields.amount));
                }
                // The payment screen opens with the request now carrying the inquiry results.
                openPaymentScreen();
            }
        });
    }
}
