/*
 * Holds two wage lists, one for card payment and one for wallet payment, read from the keys
 * "cwages" and "wwages". TransactionData keeps it as JSON text, and NotificationAdapter copies
 * both lists onto tele requests.
 */
package com.cyvirel.app.models.persistent.push;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;
import com.cyvirel.app.mvp.wallet.model.WageModel;

import java.util.List;

public class TransactionWageModel implements GsonSerialization {

    @SerializedName("cwages")
    public List<WageModel> cardWages;

    @SerializedName("wwages")
    public List<WageModel> walletWages;

    public List<WageModel> getCardWages() {
        return cardWages;
    }

    public List<WageModel> getWalletWages() {
        return walletWages;
    }

    public void setCardWages(List<WageModel> cardWages) {
        this.cardWages = cardWages;
    }

    public void setWalletWages(List<WageModel> walletWages) {
        this.walletWages = walletWages;
    }
}
