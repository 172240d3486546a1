package com.cyvirel.app.models.common;

import com.cyvirel.app.models.transfer.CardTransferSyncData;
import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

/**
 * Sync data of the card-transfer service: the card transfer settings (bank lists, inquiry limits,
 * banner, destination-card backup) under one key.
 */
public class TranSyncData implements GsonSerialization {

    @SerializedName("cardTransfer")
    private CardTransferSyncData cardTransferData;

    public CardTransferSyncData getCardTransferData() {
        return cardTransferData;
    }
}
