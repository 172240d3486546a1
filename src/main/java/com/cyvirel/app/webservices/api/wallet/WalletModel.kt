/*
 * Groups the wallet's Gson-mapped request and response payloads as nested types, while WalletModel
 * itself holds no state. Response classes expose read-only properties, and their private setters
 * leave assignment to Gson's reflection. GetInterestRequestExtraData is the one request here, and
 * it takes its single value through the constructor. GetPointInfoResponseExtraJsonData carries a
 * generic data payload; InterestData, LoanData and OnBoardData implement the imported PointData
 * type and each nests ButtonInfo. Every nested class except the enum hand-writes equals, hashCode
 * and toString over all its fields, private ones included, so instances act as values in
 * comparisons, hash-based collections and logs.
 */
package com.cyvirel.app.webservices.api.wallet

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.core.legacy.network.IRequestExtraData
import ir.welvotra.android.core.legacy.network.IResponseExtraData
import kotlinx.parcelize.Parcelize
import app.wallet.WalletItem as PointData

/**
 * Has no members of its own, so nested types are always referenced through it, as in
 * WalletModel.ButtonInfo.
 */
class WalletModel {

    /**
     * Gson fills these fields by reflection, and any key absent from the JSON leaves its property
     * null.
     */
    @StabilityInferred(parameters = 1)
    class ApCardInfoResponseExtraJsonData : IResponseExtraData {
        @SerializedName("buttonText")
        var buttonText: String? = null
            private set

        @SerializedName("link")
        var link: String? = null
            private set

        @SerializedName("iconUrl")
        var iconUrl: String? = null
            private set

        /**
         * Has no getter, so its value shows only through equals, hashCode and toString; as an Int?
         * a missing "mode" stays null, not 0.
         */
        @SerializedName("mode")
        private var mode: Int? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ApCardInfoResponseExtraJsonData) return false

            if (buttonText != other.buttonText) return false
            if (link != other.link) return false
            if (iconUrl != other.iconUrl) return false
            if (mode != other.mode) return false

            return true
        }

        /**
         * Null fields add 0 to the 31-based sum, so a payload with every field null hashes to 0,
         * and equal payloads always hash alike.
         */
        override fun hashCode(): Int {
            var result = buttonText?.hashCode() ?: 0
            result = 31 * result + (link?.hashCode() ?: 0)
            result = 31 * result + (iconUrl?.hashCode() ?: 0)
            result = 31 * result + (mode?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ApCardInfoResponseExtraJsonData(buttonText=$buttonText, link=$link, iconUrl=$iconUrl, mode=$mode)"
        }

    }


    /**
     * The value comes only from the constructor and goes out under "sd"; being private, callers
     * cannot read it back.
     */
    @StabilityInferred(parameters = 1)
    class GetInterestRequestExtraData(
        @SerializedName("sd")
        private val serverData: String?,
    ) : IRequestExtraData {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetInterestRequestExtraData) return false

            if (serverData != other.serverData) return false

            return true
        }

        /**
         * A null serverData hashes to 0, matching equals, which treats two nulls as equal.
         */
        override fun hashCode(): Int {
            return serverData?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "GetInterestRequestExtraData(serverData=$serverData)"
        }

    }

    /**
     * T is erased at runtime, so parsing needs a Gson TypeToken naming the concrete T; without it,
     * data comes back as Gson's generic map or list types.
     */
    @StabilityInferred(parameters = 1)
    class GetPointInfoResponseExtraJsonData<T> : IResponseExtraData {
        @SerializedName("sd")
        var serverData: String? = null
            private set

        /**
         * Non-null with default 0, so an absent "pointType" key keeps 0, which is also the code of
         * PointType.INACTIVE.
         */
        @SerializedName("pointType")
        var pointType: Int = 0
            private set

        @SerializedName("data")
        var data: T? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The star projection is required because T cannot be checked at runtime, so instances
            // are equal whenever all three fields match.
            if (other !is GetPointInfoResponseExtraJsonData<*>) return false

            if (serverData != other.serverData) return false
            if (pointType != other.pointType) return false
            if (data != other.data) return false

            return true
        }

        /**
         * Example: serverData null, pointType 2, data null gives 0, then 31*0+2=2, then 31*2+0=62.
         */
        override fun hashCode(): Int {
            var result = serverData?.hashCode() ?: 0
            result = 31 * result + pointType
            result = 31 * result + (data?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "GetPointInfoResponseExtraJsonData(serverData=$serverData, pointType=$pointType, data=$data)"
        }
    }

    /**
     * The two amounts are non-null Longs defaulting to 0 when their keys are missing; the string
     * and button fields default to null.
     */
    @StabilityInferred(parameters = 0)
    class InterestData : GsonSerialization, PointData {
        @SerializedName("interestAmount")
        var interestAmount: Long = 0
            private set

        @SerializedName("minAmountLimit")
        var minAmountLimit: Long = 0
            private set

        @SerializedName("underMinAmountMessage")
        var underMinAmountMessage: String? = null
            private set

        /**
         * Neither icon URL has a getter, yet both take part in equals and hashCode, so two
         * instances differing only in an icon URL are unequal.
         */
        @SerializedName("interestEnabledIconUrl")
        private var interestEnabledIconUrl: String? = null

        @SerializedName("interestDisabledIconUrl")
        private var interestDisabledIconUrl: String? = null

        @SerializedName("settingButtonInfo")
        var settingButtonInfo: ButtonInfo? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InterestData) return false

            if (interestAmount != other.interestAmount) return false
            if (minAmountLimit != other.minAmountLimit) return false
            if (underMinAmountMessage != other.underMinAmountMessage) return false
            if (interestEnabledIconUrl != other.interestEnabledIconUrl) return false
            if (interestDisabledIconUrl != other.interestDisabledIconUrl) return false
            if (settingButtonInfo != other.settingButtonInfo) return false

            return true
        }

        /**
         * Long.hashCode folds the high and low 32 bits together, so interestAmount 5 starts result
         * at 5, and the next step is 31*5 plus minAmountLimit's hash.
         */
        override fun hashCode(): Int {
            var result = interestAmount.hashCode()
            result = 31 * result + minAmountLimit.hashCode()
            result = 31 * result + (underMinAmountMessage?.hashCode() ?: 0)
            result = 31 * result + (interestEnabledIconUrl?.hashCode() ?: 0)
            result = 31 * result + (interestDisabledIconUrl?.hashCode() ?: 0)
            result = 31 * result + (settingButtonInfo?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "InterestData(interestAmount=$interestAmount, minAmountLimit=$minAmountLimit, underMinAmountMessage=$underMinAmountMessage, interestEnabledIconUrl=$interestEnabledIconUrl, interestDisabledIconUrl=$interestDisabledIconUrl, settingButtonInfo=$settingButtonInfo)"
        }

    }

    /**
     * Both buttons are optional, and either may be null independently of the other.
     */
    @StabilityInferred(parameters = 1)
    class LoanData : GsonSerialization, PointData {
        @SerializedName("loanButtonInfo")
        var loanButtonInfo: ButtonInfo? = null
            private set

        @SerializedName("settingButtonInfo")
        var settingButtonInfo: ButtonInfo? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoanData) return false

            if (loanButtonInfo != other.loanButtonInfo) return false
            if (settingButtonInfo != other.settingButtonInfo) return false

            return true
        }

        /**
         * With both buttons null this returns 0, the same as an OnBoardData with no button; equals
         * still rejects the cross-type match.
         */
        override fun hashCode(): Int {
            var result = loanButtonInfo?.hashCode() ?: 0
            result = 31 * result + (settingButtonInfo?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "LoanData(loanButtonInfo=$loanButtonInfo, settingButtonInfo=$settingButtonInfo)"
        }
    }

    /**
     * Wraps one optional button, which is null when "onboardButtonInfo" is missing.
     */
    @StabilityInferred(parameters = 0)
    class OnBoardData : GsonSerialization, PointData {
        @SerializedName("onboardButtonInfo")
        var onboardButtonInfo: ButtonInfo? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnBoardData) return false

            if (onboardButtonInfo != other.onboardButtonInfo) return false

            return true
        }

        override fun hashCode(): Int {
            return onboardButtonInfo?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "OnBoardData(onboardButtonInfo=$onboardButtonInfo)"
        }
    }

    /**
     * Parcelize writes and restores the three constructor properties, so instances can go into a
     * Bundle or Intent; the JSON key "configIconURL" differs from the property name iconURL, so
     * only changing the annotation alters the wire name.
     */
    @Parcelize
    @StabilityInferred(parameters = 0)
    class ButtonInfo(
        @SerializedName("deeplink")
        val deeplink: String?,
        @SerializedName("buttonText")
        val buttonText: String?,
        @SerializedName("configIconURL")
        val iconURL: String?
    ) : GsonSerialization, Parcelable {
        /**
         * Returning 0 marks the parceled contents as holding no file descriptors.
         */
        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ButtonInfo) return false

            if (deeplink != other.deeplink) return false
            if (buttonText != other.buttonText) return false
            if (iconURL != other.iconURL) return false

            return true
        }

        /**
         * Example: deeplink null, buttonText null, iconURL null gives 0 at each of the three
         * steps, so an all-null ButtonInfo hashes to 0.
         */
        override fun hashCode(): Int {
            var result = deeplink?.hashCode() ?: 0
            result = 31 * result + (buttonText?.hashCode() ?: 0)
            result = 31 * result + (iconURL?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ButtonInfo(deeplink=$deeplink, buttonText=$buttonText, iconURL=$iconURL)"
        }

    }

    /**
     * Each constant carries a fixed Int code; the codes match the ordinals now, but reordering or
     * inserting constants would change the ordinals and leave the codes as they are.
     */
    enum class PointType(val code: Int) {
        INACTIVE(0),
        INTEREST(1),
        LOAN(2)
    }
}
