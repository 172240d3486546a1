/*
 * Card-transfer request, serialized with Gson, that holds the destination card, descriptions,
 * holder name and flags. The constructor registers the card-transfer request type and the receipt
 * title. createExtraData copies the destination card number, the base class's server data and the
 * verification type into a RequestExtraData. Its toJson adds them to the base JSON under the keys
 * dc, trsd and vt.
 */
package com.cyvirel.app.models.transfer;

import com.google.gson.annotations.SerializedName;

import app.resources3.StringResourceIds;

import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.appayment.core.model.CardProfile;
import ir.welvotra.android.core.network.api.ApiExtraData;

import api.request.RequestType;

import app.lifecycle.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class CardTransferRequest extends AbsRequest {

    /**
     * Must be set before createExtraData or the report uses it, since both read it without a null
     * check.
     */
    @SerializedName("destination_card")
    private CardProfile destinationCard;

    @SerializedName("payment_description")
    private String paymentDescription;

    @SerializedName("brief_description")
    private String briefDescription;

    @SerializedName("full_description")
    private String fullDescription;

    @SerializedName("holder_name")
    private String holderName;

    @SerializedName("destination_card_field_disabled")
    private boolean destinationCardFieldDisabled = false;

    /**
     * When true, the report shows the fixed AP logo instead of looking up the destination bank.
     */
    @SerializedName("is_dest_ap_card")
    private boolean isDestinationApCard = false;

    @SerializedName("operator_bank_id")
    private Long operatorBankId;

    /**
     * Stored under the JSON key "continue" and written through setContinuePayment.
     */
    @SerializedName("continue")
    private boolean shouldContinue;

    /**
     * Serialized with the request and also sent in the extra data as "vt".
     */
    @SerializedName("vt")
    private String verificationType;

    public CardTransferRequest() {
        super(RequestType.CardTransfer.INSTANCE, StringResourceIds.ap_card_transfer_receipt_title);
    }

    /**
     * The description slot carries getServerData(), not any of this class's description fields.
     */
    @Override
    public ApiExtraData createExtraData() {
        RequestExtraData extraData = new RequestExtraData();
        extraData.setDestinationCardNumber(destinationCard.getCardNo());
        extraData.setDescription(getServerData());
        extraData.setVerificationType(getVerificationType());
        return extraData;
    }

    public String getBriefDescription() {
        return briefDescription;
    }

    public void setBriefDescription(String briefDescription) {
        this.briefDescription = briefDescription;
    }

    public CardProfile getDestinationCard() {
        return destinationCard;
    }

    public void setDestinationCard(CardProfile destinationCard) {
        this.destinationCard = destinationCard;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    /**
     * Returns a boxed Boolean, which the report unboxes in its if condition.
     */
    public Boolean getIsDestinationApCard() {return isDestinationApCard;}

    public void setDestinationApCard(boolean isDestinationApCard) {
        this.isDestinationApCard = isDestinationApCard;
    }

    public Long getOperatorBankId() {
        return operatorBankId;
    }

    public void setOperatorBankId(Long operatorBankId) {
        this.operatorBankId = operatorBankId;
    }

    public String getPaymentDescription() {
        return paymentDescription;
    }

    public void setPaymentDescription(String paymentDescription) {
        this.paymentDescription = paymentDescription;
    }

    public boolean isDestinationCardFieldDisabled() {
        return destinationCardFieldDisabled;
    }

    public void setDestinationCardFieldDisabled(boolean destinationCardFieldDisabled) {
        this.destinationCardFieldDisabled = destinationCardFieldDisabled;
    }

    public void setContinuePayment(boolean continuePayment) {
        this.shouldContinue = continuePayment;
    }

    public boolean isShouldContinue() {
        return shouldContinue;
    }

    public String getVerificationType() {
        return verificationType;
    }

    public void setVerificationType(String verificationType) {
        this.verificationType = verificationType;
    }

    /**
     * Its private constructor means instances are built only through createExtraData.
     */
    public static class RequestExtraData extends ApiExtraData {
        private String destinationCardNumber;
        private String description;
        private String verificationType;

        private RequestExtraData() {
        }

        public void setDestinationCardNumber(String destinationCardNumber) {
            this.destinationCardNumber = destinationCardNumber;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setVerificationType(String verificationType) {
            this.verificationType = verificationType;
        }

        /**
         * On Android's JSONObject, putting a null value removes the key, so an unset verification
         * type leaves out "vt". A JSONException is logged, and the keys already added are kept.
         */
        @Override
        public JSONObject toJson() {
            JSONObject json = super.toJson();

            try {
                json.put("dc", this.destinationCardNumber);
                json.put("trsd", this.description);
                json.put("vt", this.verificationType);
            } catch (JSONException e) {
                Logger2.logException(e);
            }

            return json;
        }
    }
}
