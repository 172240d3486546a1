/*
 * Gson response body for wallet info, mapping short JSON keys to balance, status, description,
 * transfer and charge messages, and the list of transfer wages.
 */
package com.cyvirel.app.webservices.api.wallet;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.mvp.wallet.model.WageModel;
import com.dorlerio.aspardproject.data.IResponseExtraData;

import java.util.List;

public class GetWalletInfoService$ResponseModel implements IResponseExtraData{
        @SerializedName(value = "bl")
        public Long Balance;

        @SerializedName(value = "st")
        public int Status;
        @SerializedName(value = "ds")
        public String Description;

        @SerializedName(value = "tmsg")
        public String transferDescription;
        @SerializedName(value = "cmsg")
        public String chargeDescription;

        @SerializedName(value = "twage")
        public List<WageModel> transferWageList;
    }
