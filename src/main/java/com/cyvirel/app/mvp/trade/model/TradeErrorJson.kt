/*
 * Error payload whose "walCharge" number lands in credit. The field starts at 0, so credit stays 0
 * when the key is absent.
 */
package com.cyvirel.app.mvp.trade.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IResponseErrorExtraData

class TradeErrorJson: IResponseErrorExtraData{
    @SerializedName("walCharge")
    var credit : Long = 0
}
