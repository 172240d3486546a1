/*
 * Sync settings for card transfers, mapped by Gson: bank-ID lists, inquiry-failure limits, a
 * description, a destination-card backup setting, and image and banner text fields.
 */
package com.cyvirel.app.models.transfer;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.backuprestore.model.DestinationCardBackupSetting;
import ir.welvotra.android.core.json.GsonSerialization;

import java.util.List;

public class CardTransferSyncData implements GsonSerialization {

    @SerializedName("bankIds")
    public List<Long> bankIds;

    @SerializedName("destinationBankIds")
    public List<Long> destinationBankIds;

    /**
     * Private, and read through getCardNumberBankIds, which returns it as a raw List.
     */
    @SerializedName("cnBankIds")
    private List<Long> cardNumberBankIds;

    public Long getMaxInquiryFail() {
        return maxInquiryFail;
    }

    public Long getTimeInquiryFail() {
        return timeInquiryFail;
    }

    /**
     * The failure limits are boxed, so they read as null when the server sends no value.
     */
    @SerializedName("maxInqFail")
    private Long maxInquiryFail;

    @SerializedName("timeInqFail")
    private Long timeInquiryFail;

    @SerializedName("des")
    public String description;

    @SerializedName("destCardBackupSetting")
    public DestinationCardBackupSetting destinationCardBackupSetting;

    public List getCardNumberBankIds() {
        return cardNumberBankIds;
    }

    @SerializedName("imgUrl")
    public String imageUrl;

    @SerializedName("imgVer")
    public String imageVersion;

    /**
     * Visibility is kept as the raw string the server sends.
     */
    @SerializedName("imgVis")
    public String imageVisibility;

    @SerializedName("bTxt")
    public String bannerText;

    @SerializedName("bannerImageUrl")
    public String bannerImageUrl;

    @SerializedName("sourceBanksActivityName")
    public String sourceBanksActivityName;
}
