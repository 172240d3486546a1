/*
 * Groups the Gson-mapped wallet response types under one holder class.
 * GetPointInfoResponseExtraJsonData pairs an integer pointType, which can be compared with
 * PointType codes, with a generic data payload. Gson therefore needs the concrete payload type,
 * for example through a TypeToken; without it, the payload is parsed as maps. LoanData,
 * OnBoardData and InterestData implement WalletItem, so any of them can be passed where a wallet
 * item is expected.
 */
package com.cyvirel.app.mvp.wallet.model

import app.wallet.WalletItem
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class WalletModel {

    /**
     * Enum with type of point.
     * @property code numeric value of the point type.
     */
    enum class PointType(val code: Int) {
        /**
         * When pointType is absent from the JSON, Gson leaves it at 0, which matches INACTIVE.
         */
        INACTIVE(0),
        INTEREST(1),
        LOAN(2)
    }

    data class ApCardInfoResponseExtraJsonData(
        @SerializedName("buttonText") val buttonText: String?,
        @SerializedName("link") val link: String?,
        @SerializedName("iconUrl") val iconUrl: String?,
        @SerializedName("mode") val mode: Int?
    ) : GsonSerialization

    /**
     * Extra data of the get point info response.
     */
    data class GetPointInfoResponseExtraJsonData<T>(
        @SerializedName("sd") val serverData: String?,
        @SerializedName("pointType") val pointType: Int,
        @SerializedName("data") val data: T
    ) : GsonSerialization

    data class LoanData(
        @SerializedName("loanButtonInfo") val loanButtonInfo: ButtonInfo?,
        @SerializedName("settingButtonInfo") val settingButtonInfo: ButtonInfo?
    ) : WalletItem, GsonSerialization

    data class OnBoardData(
        @SerializedName("onboardButtonInfo") val onboardButtonInfo: ButtonInfo?
    ) : WalletItem, GsonSerialization

    /**
     * Gson leaves absent amounts at 0, even though their types are non-null.
     */
    data class InterestData(
        @SerializedName("interestAmount") val interestAmount: Long,
        @SerializedName("minAmountLimit") val minAmountLimit: Long,
        @SerializedName("underMinAmountMessage") val underMinAmountMessage: String?,
        @SerializedName("interestEnabledIconUrl") val interestEnabledIconUrl: String?,
        @SerializedName("interestDisabledIconUrl") val interestDisabledIconUrl: String?,
        @SerializedName("settingButtonInfo") val settingButtonInfo: ButtonInfo?
    ) : WalletItem, GsonSerialization
}
