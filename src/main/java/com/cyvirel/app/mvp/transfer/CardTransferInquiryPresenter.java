/*
 * Drives the card-to-card transfer inquiry screen. requestSyncData sends a bank list request with
 * op code 206 and hands the reply to BankListCallback. handleSyncData parses sync JSON, updates
 * the view text, starts at most one source-card image download, and stores the bank id lists that
 * showBankCards uses to filter the user's saved cards. startInquiry validates the source card,
 * destination card, amount and the two cards against each other, then sends an
 * INQUIRY_CARD_TRANSFER request whose reply goes to TransferInquiryCallback. The image version is
 * written to preferences only when saveSourceCardImageVersion is called.
 */
package com.cyvirel.app.mvp.transfer;

import android.widget.ImageView;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.App;
import com.cyvirel.app.data.card.UserCardRepository;
import com.cyvirel.app.managers.sync.request.BankListRequest;
import com.cyvirel.app.models.common.TranSyncData;
import com.cyvirel.app.models.payment.ReqTranCard;
import com.cyvirel.app.models.persistent.CardUsageType;
import ir.welvotra.android.appayment.core.entity.UserCard;
import com.cyvirel.app.models.transfer.CardTransferSyncData;
import com.cyvirel.app.utils.ImageCategory;
import com.cyvirel.app.utils.ImageFileUtils;
import com.cyvirel.app.utils.ImageLoadTask;
import com.cyvirel.app.utils.JsonHelper;
import com.cyvirel.app.utils.PreferenceUtils;
import com.cyvirel.app.utils.cards.compare.CardComparison;
import com.cyvirel.app.utils.text.ValueUtils;
import com.cyvirel.app.validation.ValidatorChain;
import com.cyvirel.app.webservices.WebServiceCall;
import com.cyvirel.app.webservices.WebServiceManager;
import com.cyvirel.app.webservices.api.OpCode;
import com.dorlerio.aspardproject.data.IRequestExtraData;
import com.dorlerio.aspardproject.data.IResponseExtraData;
import com.dorlerio.aspardproject.data.TranRequestObject;
import com.dorlerio.aspardproject.utils.DigitUtils;

import java.util.LinkedList;
import java.util.List;

public final class CardTransferInquiryPresenter extends BasePresenter<CardTransferView>
{
    WebServiceManager webService;
    /**
     * Stays null until sync data arrives, and until then refreshSourceCards only advances its
     * counter.
     */
    List<Long> bankIds;
    List<Long> destinationBankIds;
    /**
     * Guards creation of sourceCardImageTask so that concurrent sync replies start at most one
     * image download.
     */
    final Object imageLock = new Object();
    ImageLoadTask sourceCardImageTask;
    /**
     * Recorded when an image download starts and persisted later by saveSourceCardImageVersion.
     */
    String sourceCardImageVersion;
    /**
     * Counts refreshSourceCards calls; only the first call asks showBankCards to preselect a card.
     */
    private int inquiryCount = 0;

    // Applies the card transfer sync data received from the server to the view
    static void handleSyncData(CardTransferInquiryPresenter presenter, String syncDataJson)
    {
        // A detached view or empty JSON leaves the screen unchanged.
        if (presenter.isViewAttached() && !ValueUtils.isEmpty(syncDataJson))
        {
            CardTransferSyncData cardTransferSyncData = JsonHelper.fromJson(syncDataJson, TranSyncData.class)
                    .getCardTransferSyncData();
            // JSON without card transfer data leaves the view and the stored bank lists untouched.
            if (cardTransferSyncData != null)
            {
                presenter.getView().setDescription(cardTransferSyncData.description);
                presenter.getView().setSourceCardImageDescription(cardTransferSyncData.sourceCardImageDescription);
                presenter.getView().setSourceCardImageVisible(cardTransferSyncData.isSourceCardImageVisibility());
                // Image handling runs only while no download task exists and the image is marked
                // visible.
                if (presenter.sourceCardImageTask == null && cardTransferSyncData.isSourceCardImageVisibility())
                {
                    // Download the image when its version changed or it is not cached yet
                    if ((cardTransferSyncData.sourceCardImageVersion != null
                            && !cardTransferSyncData.sourceCardImageVersion.equals(PreferenceUtils.getString("source_bank_list_img_version", "0")))
                            || (cardTransferSyncData.getSourceCardImageUrl() != null
                            && !ImageFileUtils.exists("card_", "sourceCard")))
                    {
                        synchronized (presenter.imageLock)
                        {
                            // Checked again inside the lock, because another thread may have
                            // created the task after the unlocked check.
                            if (presenter.sourceCardImageTask == null)
                            {
                                // Shows the cached image, or a placeholder, while the new image
                                // loads into the same ImageView.
                                if (ImageFileUtils.exists("card_", "sourceCard"))
                                {
                                    presenter.getView().showSourceCardImage();
                                }
                                else
                                {
                                    presenter.getView().showSourceCardImagePlaceholder();
                                }
                                presenter.sourceCardImageVersion = cardTransferSyncData.sourceCardImageVersion;
                                presenter.sourceCardImageTask = new ImageLoadTask(presenter.getContext(),
                                        cardTransferSyncData.getSourceCardImageUrl(), ImageCategory.CARD, 2);
                                presenter.sourceCardImageTask.executeOnExecutor(App.getInstance().getExecutor(),
                                        new ImageView[]{presenter.getView().getSourceCardImageView()});
                            }
                        }
                    }
                    else
                    {
                        presenter.getView().showSourceCardImage();
                    }
                }
                // The list from the sync data is passed in directly and preselection is requested;
                // the field is updated just after.
                presenter.showBankCards(cardTransferSyncData.bankIds, true);
                presenter.bankIds = cardTransferSyncData.bankIds;
                presenter.destinationBankIds = cardTransferSyncData.destinationBankIds;
            }
        }
    }

    CardTransferInquiryPresenter()
    {
        App.getInstance().inject(this);
    }

    @Override
    public final void requestSyncData()
    {
        BankListRequest bankListRequest = new BankListRequest();

        bankListRequest.opCode = "206";
        bankListRequest.version = "1";
        bankListRequest.type = "1";
        bankListRequest.language = App.getLanguageManager().getLanguage();
        bankListRequest.callback = new BankListCallback(this);
        bankListRequest.send(getContext());
    }

    final void showBankCards(List<Long> bankIds, boolean fillDefaultCard)
    {
        // With null bank ids no card list is set on the view.
        if(bankIds != null){
            List<UserCard> userCards = new UserCardRepository()
                    .getAll();

            List<UserCard> relatedCards = new LinkedList<>();
            if(userCards != null){
                for(UserCard card : userCards){
                    // Cards with no bank id, or with a bank outside the allowed list, are left
                    // out.
                    if(card.getBankId() != null && bankIds.contains(card.getBankId())){
                        relatedCards.add(card);
                    }
                }
            }

            UserCard selectedCard = new UserCardRepository().getDefaultCard();
            UserCard preSelectedCard = null;
            // The default card is preselected if its bank is allowed; otherwise, with exactly one
            // allowed bank, the first matching card is used. Example: bankIds [12], default card
            // at bank 7, matching cards [A, B] gives A; with bankIds [12, 15] and the same default
            // card, nothing is preselected.
            if (fillDefaultCard)
            {
                if (selectedCard != null && selectedCard.getBankId() != null && bankIds
                        .contains(selectedCard.getBankId()))
                {
                    preSelectedCard = selectedCard;
                }
                else if (bankIds.size() == 1 && relatedCards
                        .size() > 0)
                {
                    preSelectedCard = relatedCards.get(0);
                }
            }
            ((CardTransferView) getView()).setSourceCards(relatedCards, preSelectedCard);
        }
    }

    @Override
    public final void startInquiry()
    {
        UserCard sourceCard = getView().getSourceCard();
        UserCard destinationCard = UserCard.getByCardNo(getView().getDestinationCardNo());
        // Digits are normalized before validation, so the same string is validated, parsed and
        // passed to the callback.
        String amount = DigitUtils.normalize(getView().getAmount());

        // Each validation result is paired with a callback object, and validate() gives the
        // combined result; the last check compares the source and destination cards.
        boolean isValid = ValidatorChain
                .create()
                .add(ValidatorChain.SOURCE_CARD.validate(sourceCard), new UserCardCallback(this))
                .add(ValidatorChain.DESTINATION_CARD.validate(destinationCard), new CardNumberCallback(this))
                .add(ValidatorChain.AMOUNT.validate(amount), new SourceBankCallback(this))
                .add(new SourceCardCallback(this)
                        .validate(CardComparison.compare(sourceCard, destinationCard)), new DestinationCallback(this))
                .validate();

        if (isValid)
        {
            TranRequestObject<CardTransferInquiryReqExtraData> request = new TranRequestObject<>();
            request.setOpCode(OpCode.INQUIRY_CARD_TRANSFER);

            ReqTranCard reqTranCard = ReqTranCard
                    .toProtocol(sourceCard, CardUsageType.NORMAL);
            // The source card travels as a JSON string inside the request rather than as a nested
            // object.
            request.card = JsonHelper.getGson().toJson(reqTranCard);

            Long _amount = ValueUtils.toLong(amount);
            // When the amount cannot be parsed to a Long, request.amount keeps its default value.
            if (_amount != null)
            {
                request.amount = _amount;
            }

            CardTransferInquiryReqExtraData reqExtraData = new CardTransferInquiryReqExtraData();
            reqExtraData.destinationCardNo = destinationCard.getCardNo();
            reqExtraData.description = getView().getDescription();
            request.extraJsonData = reqExtraData;

            WebServiceCall call = webService
                    .createCall(getContext(), request);
            call.setCallback(new TransferInquiryCallback(this, getContext(), sourceCard, destinationCard, amount));
            // The loading state is shown before the call runs; the callback is set first so it is
            // in place when the call executes.
            getView().showLoading();
            call.execute();
        }

    }

    @Override
    public final void refreshSourceCards()
    {
        if(bankIds != null)
        {
            // Only the first call (inquiryCount 0) preselects a card; later calls pass false, so
            // no card is preselected.
            showBankCards(bankIds, inquiryCount == 0);
        }
        // The counter advances even while bankIds is still null.
        ++inquiryCount;
    }

    @Override
    public final void saveSourceCardImageVersion()
    {
        // Stores the version recorded when the last image download started; it is null if no
        // download has started.
        PreferenceUtils.putString("source_bank_list_img_version", sourceCardImageVersion);
    }

    /**
     * Extra request data for the inquiry, sent under the short keys dc and desc.
     */
    static class CardTransferInquiryReqExtraData implements IRequestExtraData {

        @SerializedName("dc")
        String destinationCardNo;

        @SerializedName("desc")
        String description;

        private CardTransferInquiryReqExtraData() {}
    }

    /**
     * Extra data read from the inquiry response, with short server keys mapped to descriptive
     * field names.
     */
    static class CardTransferInquiryResExtraData implements IResponseExtraData {

        @SerializedName("vn")
        boolean needVerifyCode;

        @SerializedName("brdes")
        String briefInfo;

        @SerializedName("fldes")
        String fullDescription;

        @SerializedName("dcnm")
        String holderName;

        @SerializedName("bid")
        Long bankId;

        @SerializedName("jssd")
        String jsServerData;

        /**
         * Filled from the JSON key continue, which is a reserved word in Java and cannot be used
         * as the field name.
         */
        @SerializedName("continue")
        boolean stayInPayment;

        @SerializedName("trsd")
        String serverData;

        @SerializedName("vwt")
        //verification waiting time
        long verificationWaitTime;

        private CardTransferInquiryResExtraData() {}
    }
}
