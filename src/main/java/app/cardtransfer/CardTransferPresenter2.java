/*
 * Presenter for the card-to-card transfer form. It validates the source card, destination card,
 * amount and allowed bank pair. It then either opens the transfer screen directly for exempt
 * source banks or first sends an inquiry request, gated by the shared InquiryTimeManager. Sync
 * data from the ItemRepository fills the bank id lists, inquiry-failure limits, banner and
 * description; validation and the exempt check read that shared state. handleIntent must run
 * before any call that uses cardLogin. onStartStep registers the presenter as the time manager's
 * callback, and onPause and detach clear it.
 */
package app.cardtransfer;

import app.api.BaseRequestInterceptor;
import app.api.ExtendedApiRequestConfigBuilder;
import app.api.JsonConverters;
import app.api.ServiceFactory;
import app.backup.DestinationCardBackupPreferences;
import app.barcode.ImageLoader;
import app.base.LanguageManager;
import app.callbacks3.ResultCallbacks;
import app.core.binding.Binder;
import app.data.items.ItemRepository;
import app.dialog2.MessageDialog;
import app.domain.ObservableValue;
import app.belvotix.BelvoTixTracker;
import app.net.ssl.ProfileErrors;
import app.resources3.StringResourceIds;
import app.service.Service2;
import app.service.SyncDataError;
import app.service.SyncDataRequest;
import app.service.SyncDataResult;
import ir.welvotra.android.core.sync.domain.model.RequestMode;
import app.text.StringUtils;
import app.transactions.RequestParser;
import app.util2.ContextKt;
import app.util3.Pair2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.ApiResult2;
import api.request.BusinessError;
import api.request.RequestType;

import com.cyvirel.app.activities.legacy.CardTransferActivity;
import com.cyvirel.app.managers.transfer.InquiryTimeManager;
import com.cyvirel.app.models.common.TranSyncData;
import com.cyvirel.app.models.transfer.CardTransferRequest;
import com.cyvirel.app.models.transfer.CardTransferSyncData;
import com.cyvirel.app.mvp.card.CardRegistrationPresenter;
import com.cyvirel.app.mvp.transfer.CardTransferInquiryReqExtraData;
import com.cyvirel.app.mvp.transfer.CardTransferInquiryResExtraData;
import com.cyvirel.app.mvp.transfer.CardTransferInquiryResExtraError;
import com.cyvirel.app.mvp.transfer.TransferAnalytics;

import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.appayment.card.CardDao;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.appayment.core.base.ReqTranCard;
import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.appayment.core.model.CardProfile;
import ir.welvotra.android.appayment.core.model.CardUsageType;
import ir.welvotra.android.core.backuprestore.model.DestinationCardBackupSetting;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.message.domain.model.SourceType;

import di.module.SettingsStore;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import validation.CardInfoResolver;
import validation.CardInfoResult;
import validation.CardInfoService;


import sync2.SyncRequests;

public class CardTransferPresenter2 extends BaseCardTransferPresenter implements ResultCallbacks {
    /**
     * Card store: a card is deleted here when an inquiry reports it missing, and filterCardsByIds
     * reads every stored card from it.
     */
    public final CardDao cardManager;
    /**
     * Allowed destination bank ids from sync data; null until loadSyncData runs, in which case
     * only sourceCardIds can satisfy the bank-pair rule.
     */
    public List destCardIds;
    /**
     * Created once in the constructor from the service factory; startInquiry sends every inquiry
     * through it.
     */
    public final AppApiService apiService;
    /**
     * Source-bank activity name taken from sync data and returned by getDescription2; it is also
     * what decides description visibility.
     */
    public String description;
    public final ItemRepository eventBus;
    public final SettingsStore backupStore;
    /**
     * Source bank ids whose cards skip the inquiry request and open the transfer screen directly.
     */
    public List exemptCardIds;
    /**
     * Counts onStartStep calls, so it is zero only on the first start; that first start is the
     * only time filterCardsByIds receives true.
     */
    public int inquiryCount;
    /**
     * Null until handleIntent builds it; openPaymentLink, openSecondLink and requestCardLogin
     * dereference it.
     */
    public CardRegistrationPresenter cardLogin;
    /**
     * Starts true; while false, onVisibilityChanged and onTimeUpdated leave the next button
     * untouched.
     */
    public boolean nextEnabled;

    public List sourceCardIds;
    public SourceType sourceType;

    /**
     * Sync listener that forwards data to loadSyncData; onStartStep registers it with replace and
     * onPause passes it to update.
     */
    public final ObservableValue.ValueObserver eventListener;

    public CardTransferPresenter2(ServiceFactory serviceFactory, CardDao cardManager, SettingsStore backupStore, ItemRepository eventBus, LanguageManager languageManager) {
        super(languageManager);
        nextEnabled = true;
        sourceType = SourceType.USER;
        eventListener = SyncRequests.createCallback((Function1<SyncDataResult, Unit>) d -> {
            loadSyncData(d.getData());
            return Unit.INSTANCE;
        });
        inquiryCount = 0;
        apiService = (AppApiService) serviceFactory.create(AppApiService.class);
        this.cardManager = cardManager;
        this.backupStore = backupStore;
        this.eventBus = eventBus;
    }

    @Override
    public void detach() {
        super.detach();
        InquiryTimeManager manager = InquiryTimeManager.INSTANCE;
        manager.stopTimer();
        manager.clearCallback();
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        this.nextEnabled = enabled;
    }



    @Override
    public void openPaymentLink() {
        if (!isViewAttached()) {
            return;
        }
        cardLogin.startEnrolment("aps://www.cardservice.example/?typ=2&aid=13&out=1&tran_id={}&keyId={}", String.valueOf(RequestType.InquiryCardTransfer.INSTANCE.getCode()), null);
    }

    @Override
    public boolean isNextEnabled() {
        return nextEnabled;
    }

    @Override
    public void onSourceTypeChanged(SourceType type) {
        this.sourceType = type;
        UserCard cardItem = ((CardTransferFormView) getView()).getSourceCard();
        UserCard destinationCard = ((CardTransferFormView) getView()).getDestCard();
        Long transferAmount = ((CardTransferFormView) getView()).getTransferAmount();
        if (CardInfoService.newValidator()
                .addRule(CardInfoService.sourceCardCheck.validate(cardItem), e -> ((CardTransferFormView) getView()).setSourceCardNumber(e.getMessage(getAppContext())))
                .addRule(CardInfoService.destCardCheck.validate(destinationCard), e -> ((CardTransferFormView) getView()).setDestCardNumber(e.getMessage(getAppContext())))
                .addRule(CardInfoService.amountCheck.validate(transferAmount), e -> ((CardTransferFormView) getView()).setDestCardError(e.getMessage(getAppContext())))
                .addRule(((CardInfoResolver) s -> {
                    Pair2 pair = (Pair2) s;
                    UserCard sourceCard = (UserCard) pair.first;
                    UserCard destCard = (UserCard) pair.second;
                    // Both cards must be present. Then either list may allow the pair: for
                    // example, sourceCardIds [12] with a source card of bank 12 passes even when
                    // destCardIds is null.
                    if (sourceCard != null && destCard != null) {
                        // -99 in a bank list allows every bank
                        if ((destCardIds != null && (destCardIds.contains(-99L) || destCardIds.contains(destCard.getBankId2()))) || (sourceCardIds != null && (sourceCardIds.contains(-99L) || sourceCardIds.contains(sourceCard.getBankId2())))) {
                            return CardInfoResult.success();
                        }
                    }
                    return CardInfoResult.error(StringResourceIds.ap_card_transfer_error_source_to_dest_fail);
                }).validate(Pair2.of(cardItem, destinationCard)), e -> ((CardTransferFormView) getView()).showTransferError(e.getMessage(getAppContext()), false))
                .validate()) {
            // Passing validation means both cards are non-null, because the bank-pair rule rejects
            // nulls; the getCardNo call below relies on this.
            TransferAnalytics.logBankSelection(cardItem == null ? "" : cardItem.getBankId2().toString(), destinationCard != null ? destinationCard.getBankId2().toString() : "", ((CardTransferFormView) getView()).getTrackingId());
            BelvoTixTracker.INSTANCE.incrementUsageCount(destinationCard.getCardNo());
            // Exempt cards bypass tryConsumeAttempt, so they never consume inquiry attempts.
            if (isExemptCard(cardItem)) {
                openTransferWithInquiry(cardItem, destinationCard, transferAmount, type);
                return;
            }
            // When the manager refuses the attempt, no request is sent and this method shows no
            // message.
            if (InquiryTimeManager.INSTANCE.tryConsumeAttempt(cardItem)) {
                startInquiry(cardItem, destinationCard, transferAmount, type);
            }
        }
    }

    @Override
    public void resetInquiry() {
        InquiryTimeManager.INSTANCE.selectCard(null);
    }

    public final void loadSyncData(String data) {
        // Input is ignored when the view is detached or the data is empty, and also when the
        // parsed object or its card-transfer section is null.
        if (isViewAttached() && !StringUtils.isEmpty(data)) {
            TranSyncData parsed = Json.fromJson(data, TranSyncData.class);
            if (parsed != null) {
                CardTransferSyncData transferData = parsed.getCardTransferData();
                if (transferData != null) {
                    InquiryTimeManager manager = InquiryTimeManager.INSTANCE;
                    // Missing limits fall back to Long.MAX_VALUE allowed failures and a wait of 0,
                    // so a sync without limits never blocks inquiries.
                    manager.setLimits(transferData.getMaxInquiryFail() == null ? Long.MAX_VALUE : transferData.getMaxInquiryFail(), transferData.getTimeInquiryFail() == null ? 0L : transferData.getTimeInquiryFail());
                    ((CardTransferFormView) getView()).setSourceOwnerName(transferData.description);
                    String bannerUrl = transferData.bannerImageUrl;
                    // A whitespace-only URL counts as missing and hides the image.
                    if (bannerUrl != null && bannerUrl.trim().length() > 0) {
                        ((CardTransferFormView) getView()).getCardImage().setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadUrlWithFlags(getContext(), transferData.bannerImageUrl, ((CardTransferFormView) getView()).getCardImage(), true, false);
                    } else {
                        ((CardTransferFormView) getView()).getCardImage().setVisibility(View.GONE);
                    }
                    DestinationCardBackupSetting m = transferData.destinationCardBackupSetting;
                    if (m != null) {
                        DestinationCardBackupPreferences.INSTANCE.saveSetting(backupStore, m);
                    }
                    description = transferData.sourceBanksActivityName;
                    CardTransferFormView formView = (CardTransferFormView) getView();
                    String text = transferData.sourceBanksActivityName;
                    formView.setDescriptionVisible(text != null && text.trim().length() > 0);
                    // These assignments overwrite the previous lists even with null, which makes
                    // later bank-pair checks fail until valid data arrives.
                    sourceCardIds = transferData.bankIds;
                    destCardIds = transferData.destinationBankIds;
                    exemptCardIds = transferData.getCardNumberBankIds();
                }
            }
        }
    }

    /**
     * Builds the inquiry request: the source card as the JSON content with NORMAL usage, and the
     * destination card number plus form description as the body. The timeout argument becomes the
     * cache TTL only when non-null; onSourceTypeChanged passes the transfer amount here. Progress
     * is shown before sending, and both callbacks hide it again, but only while the view is
     * attached.
     */
    public final void startInquiry(UserCard sourceCard, UserCard destCard, Long timeout, SourceType sourceType) {
        ExtendedApiRequestConfigBuilder builder = new ExtendedApiRequestConfigBuilder();
        builder.setOpcode(RequestType.InquiryCardTransfer.INSTANCE);
        builder.setContentType(Json.serializableToJson(ReqTranCard.create(sourceCard, CardUsageType.NORMAL, 0)));
        if (timeout != null) {
            builder.setCacheTtl(timeout);
        }
        builder.setRequestBody(new CardTransferInquiryReqExtraData(destCard.getCardNo(), ((CardTransferFormView) getView()).getDescription()));
        ((CardTransferFormView) getView()).showProgress();
        apiService.call(builder.build()).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onViewEvent(ApiError event) {
                if (!isViewAttached()) {
                    return;
                }
                ((CardTransferFormView) getView()).hideProgress();
                InquiryTimeManager.INSTANCE.refreshCurrentItem();
                boolean showError = true;
                if (event instanceof BusinessError) {
                    BusinessError businessError = (BusinessError) event;
                    // When the server reports the card is missing, the source card is deleted
                    // locally and cleared from the form, and the error flag is turned off.
                    if (businessError.getStatusCode() == ApiResult2.CardNotFound.INSTANCE.getCode()) {
                        if (sourceCard != null) {
                            cardManager.removeCardById(sourceCard.getCardId());
                        }
                        filterCardsByIds(sourceCardIds, false);
                        ((CardTransferFormView) getView()).clearSourceCard();
                        showError = false;
                    }
                    CardTransferInquiryResExtraError extraError = (CardTransferInquiryResExtraError) JsonConverters.fromJson(businessError.getFailureExtraData(), CardTransferInquiryResExtraError.class);
                    // A server-flagged card input error also sets the flag to false; the message
                    // is still passed on.
                    if (extraError != null && extraError.isCardInputError()) {
                        showError = false;
                    }
                }
                if (event != null) {
                    ((CardTransferFormView) getView()).showTransferError(event.getMessage(), showError);
                }
                TransferAnalytics.logTransferResult(sourceCard.getBankId2() == null ? "" : sourceCard.getBankId2().toString(), destCard.getBankId2() != null ? destCard.getBankId2().toString() : "", false, timeout);
            }

            @Override
            public void onErrorEvent(ApiResponse event) {
                if (!isViewAttached()) {
                    return;
                }
                ((CardTransferFormView) getView()).hideProgress();
                InquiryTimeManager.INSTANCE.forgetCard(sourceCard);
                openTransferAfterInquiry(sourceCard, destCard, timeout, event, sourceType);
                Long bankId2 = destCard.getBankId2();
                TransferAnalytics.logTransferResult(sourceCard.getBankId2().toString(), bankId2 == null ? "" : bankId2.toString(), true, timeout);
            }
        });
    }

    /**
     * Null or empty exempt lists mean no card is exempt. For example, exemptCardIds [17] and a
     * card of bank 17 gives true.
     */
    public final boolean isExemptCard(UserCard card) {
        return exemptCardIds != null && !exemptCardIds.isEmpty() && exemptCardIds.contains(card.getBankId2());
    }

    @Override
    public String getDescription2() {
        return description;
    }

    /**
     * Opens the transfer screen with need_inquiry true and builds the request only from form
     * values, because no server data exists yet.
     */
    public final void openTransferWithInquiry(UserCard userCard, UserCard destCard, Long amount, SourceType sourceType) {
        Intent intent = new Intent(getContext(), CardTransferActivity.class);
        intent.putExtra("need_inquiry", true);
        intent.putExtra("source_card", userCard);
        CardTransferRequest request = new CardTransferRequest();
        request.setAmount(amount);
        request.setCardProfile(new CardProfile(userCard));
        request.setDestinationCard(new CardProfile(destCard));
        request.setBriefDescription(((CardTransferFormView) getView()).getDescription());
        request.setSourceType(sourceType);
        request.setOperatorBankId(userCard.getBankId2());
        request.setDestinationApCard(destCard.isApCard());
        request.putIntoIntent(intent);
        ((CardTransferFormView) getView()).openInquiry(intent, true);
    }

    public final void openTransferAfterInquiry(UserCard userCard, UserCard destCard, Long amount, ApiResponse event, SourceType sourceType) {
        CardTransferRequest request = new CardTransferRequest();
        request.setAmount(amount);
        request.setCardProfile(new CardProfile(userCard));
        request.setDestinationCard(new CardProfile(destCard));
        // The server's extra data arrives as JSON. If it cannot be parsed, nothing opens, although
        // progress was already hidden by the caller.
        CardTransferInquiryResExtraData data = (CardTransferInquiryResExtraData) JsonConverters.fromJson(event.getErrorJson(), CardTransferInquiryResExtraData.class);
        if (data != null) {
            request.setServerData(data.getServerData());
            request.setJsServerData(data.getJsServerData());
            request.setHolderName(data.getHolderName());
            request.setBriefDescription(data.getBriefInfo());
            request.setContinuePayment(data.getStayInPayment());
            request.setDestinationApCard(data.isDestApCard());
            String desc = data.getFullDescription();
            // The form's description is appended on a new line; for example, a server text "A" and
            // a form text "B" give "A\nB".
            if (getView() != null && !TextUtils.isEmpty(((CardTransferFormView) getView()).getDescription())) {
                desc = desc + "\n" + ((CardTransferFormView) getView()).getDescription();
            }
            request.setPaymentDescription(data.getPaymentDescription());
            request.setFullDescription(desc);
            // Here the operator bank comes from the server reply, not from the source card as in
            // openTransferWithInquiry.
            request.setOperatorBankId(data.getBankId());
            request.setSourceType(sourceType);
            Intent intent = new Intent(getContext(), CardTransferActivity.class);
            intent.putExtra("source_card", userCard);
            intent.putExtra("need_inquiry", false);
            request.putIntoIntent(intent);
            // verify_need is always written, while wait_time is added only when verification is
            // needed.
            intent.putExtra("verify_need", data.getNeedVerifyCode());
            if (data.getNeedVerifyCode()) {
                intent.putExtra("wait_time", data.getVerificationWaitTime());
            }
            ((CardTransferFormView) getView()).openInquiry(intent, false);
        }
    }


    @Override
    public void handleIntent(Intent intent) {
        // Each view callback forwards only while the view is attached. A progress start from card
        // login is shown by enabling sync, not by showProgress.
        cardLogin = new CardRegistrationPresenter("CardLogInCardTransfer", getContext(), new CardRegistrationPresenter.CardRegistrationView() {
            @Override
            public void showDialog(MessageDialog dialog) {
                if (isViewAttached()) {
                    ((CardTransferFormView) getView()).onCardLoggedIn(dialog);
                }
            }

            @Override
            public void showError(String e) {
                if (isViewAttached()) {
                    ((CardTransferFormView) getView()).report(e);
                }
            }

            @Override
            public void hideProgress() {
                if (isViewAttached()) {
                    ((CardTransferFormView) getView()).hideProgress();
                }
            }

            @Override
            public void showProgress() {
                if (isViewAttached()) {
                    ((CardTransferFormView) getView()).setSyncEnabled(true);
                }
            }
        });
        // A request carried in the intent is restored into the form; if parsing yields null,
        // ProfileErrors.throwInvalidRequest handles it first.
        if (AbsRequest.hasProfileExtras(intent)) {
            CardTransferRequest request = (CardTransferRequest) RequestParser.parseRequestFromIntent(intent);
            if (request == null) {
                ProfileErrors.throwInvalidRequest(intent);
            }
            ((CardTransferFormView) getView()).restoreRequest(request);
        }
    }

    /**
     * Collects the stored cards whose bank id appears in ids. Null ids or a null card list collect
     * nothing, and cards with no bank id are skipped.
     */
    public final void filterCardsByIds(List ids, boolean showError) {
        if (ids != null) {
            List allCards = cardManager.getAll();
            List result = new LinkedList();
            if (allCards != null) {
                for (Iterator iter = allCards.iterator(); iter.hasNext(); ) {
                    UserCard item = (UserCard) iter.next();
                    if (item.getBankId2() != null && ids.contains(item.getBankId2())) {
                        result.add(item);
                    }
                }
            }
        }
    }

    @Override
    public void requestCardLogin() {
        if (!isViewAttached()) {
            return;
        }
        // The listener maps a loaded card to onCardSelected and a confirmation to
        // onCardLoginCancelled.
        cardLogin.checkPendingDeeplink(new CardRegistrationPresenter.CardActionListener() {
            @Override
            public void onCardLoaded(UserCard card) {
                ((CardTransferFormView) getView()).onCardSelected(card);
            }

            @Override
            public void onCardConfirmed() {
                ((CardTransferFormView) getView()).onCardLoginCancelled();
            }
        }, String.valueOf(RequestType.InquiryCardTransfer.INSTANCE.getCode()));
    }

    @Override
    public void handleRemoveSourceCard(Intent intent) {
        // The source card is cleared only when the remove_source_card extra is present and true.
        if (intent != null && intent.hasExtra("remove_source_card") && intent.getExtras().getBoolean("remove_source_card") && isViewAttached()) {
            ((CardTransferFormView) getView()).clearSourceCard();
        }
    }

    @Override
    public void openSecondLink() {
        if (!isViewAttached()) {
            return;
        }
        // Same pattern as openPaymentLink, but it starts reactivation instead of enrolment.
        cardLogin.startReactivation("aps://www.cardservice.example/?typ=2&aid=14&out=1&tran_id={}&keyId={}", String.valueOf(RequestType.InquiryCardTransfer.INSTANCE.getCode()), null);
    }

    @Override
    public void onStartStep() {
        if (isViewAttached()) {
            InquiryTimeManager manager = InquiryTimeManager.INSTANCE;
            // The button is disabled only while the timer runs for the card now in the form; for
            // example, a timer running for card A with card B selected leaves the button enabled.
            if (!manager.isTimerRunning() || !manager.isCurrentCard(((CardTransferFormView) getView()).getSourceCard())) {
                ((CardTransferFormView) getView()).setButtonEnabled(true);
            } else {
                ((CardTransferFormView) getView()).setButtonEnabled(false);
            }
            ((CardTransferFormView) getView()).setNextButtonText(getAppContext().getString(StringResourceIds.ap_general_next_step));
        }
        // Registering this presenter as the callback lets the manager drive onTimeUpdated until
        // onPause or detach clears it.
        InquiryTimeManager.INSTANCE.setCallback(this);
        if (sourceCardIds != null) {
            // inquiryCount is read before the increment below, so only the first start passes
            // true.
            filterCardsByIds(sourceCardIds, inquiryCount == 0);
        }
        inquiryCount += 1;
        eventBus.replace(Service2.CardTransfer.INSTANCE, eventListener);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (isViewAttached() && nextEnabled) {
            ((CardTransferFormView) getView()).setButtonEnabled(isVisible);
        }
    }

    @Override
    public void dismissCardLogin() {
        CardRegistrationPresenter cardRegistrationPresenter = cardLogin;
        if (cardRegistrationPresenter != null) {
            cardRegistrationPresenter.shutdown();

        }
    }

    @Override
    public void onPause() {
        // The callback is cleared before the cache is saved, so no time updates reach the view
        // while paused.
        InquiryTimeManager.INSTANCE.clearCallback();
        InquiryTimeManager.INSTANCE.saveCache();
        eventBus.update(Service2.CardTransfer.INSTANCE, eventListener);
    }

    @Override
    public void onDismissed() {
        if (isViewAttached()) {
            ((CardTransferFormView) getView()).setNextButtonText(getAppContext().getString(StringResourceIds.ap_general_next_step));
            ((CardTransferFormView) getView()).setButtonEnabled(true);
        }
    }

    @Override
    public void refreshSourceCardLimit() {
        if (!isViewAttached()) {
            return;
        }
        InquiryTimeManager.INSTANCE.selectCard(((CardTransferFormView) getView()).getSourceCard());
    }

    @Override
    public void subscribeEvents() {
        SyncDataRequest request = new SyncDataRequest(Service2.CardTransfer.INSTANCE, RequestMode.DEFAULT);
        // Sync errors are ignored, so the form keeps its last bank lists and limits.
        eventBus.bind(request, new Binder() {
            @Override
            public void bind(SyncDataResult event) {
                loadSyncData(event.getData());
            }

            @Override
            public void unbind(SyncDataError event) {

            }
        });
    }

    @Override
    public void onTimeUpdated(long remaining) {
        // Shows the remaining wait inside the next button text, formatted by
        // ContextKt.formatDuration.
        if (isViewAttached() && nextEnabled) {
            ((CardTransferFormView) getView()).setNextButtonText(getAppContext().getString(StringResourceIds.ap_card_transfer_next_step_with_time_message, ContextKt.formatDuration(remaining)));
        }
    }


}
