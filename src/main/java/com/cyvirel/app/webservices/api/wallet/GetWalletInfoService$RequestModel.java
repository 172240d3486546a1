/*
 * Gson request body carrying the wallet profile id under the JSON key "wal".
 */
package com.cyvirel.app.webservices.api.wallet;

import com.google.gson.annotations.SerializedName;
import com.dorlerio.aspardproject.data.IRequestExtraData;

public class GetWalletInfoService$RequestModel implements IRequestExtraData{

        @SerializedName(value = "wal")
        public int WalletProfileId;
    }
