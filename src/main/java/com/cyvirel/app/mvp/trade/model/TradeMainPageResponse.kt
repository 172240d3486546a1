/*
 * Holds the trade main page payload that Gson maps from JSON keys into fifteen constructor
 * properties, and makes it Parcelable so it can pass through a Parcel. Two getters work out
 * display values again on each read: a formatted volume from the trade data count, and a
 * TradePriceModel built from the stock info prices. equals, hashCode and toString cover the same
 * fifteen properties. writeToParcel and TradeMainPageResponseCreator.createFromParcel must write
 * and read the fields in exactly the same order, with the same null markers.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyvirel.app.managers.lightstream.TradePriceModel
import ir.welvotra.android.core.legacy.network.IResponseExtraData as NetworkResponse
import ir.welvotra.android.core.currency.CurrencyFormatter

/**
 * The serialized names differ from the property names, so a property can be renamed without
 * touching the JSON, but changing an annotation changes which key is read. Gson fills these
 * properties by reflection, so Kotlin's non-null types are not checked when the JSON is parsed.
 */
class TradeMainPageResponse(
    @SerializedName("authStatus")
    var authStatus: TradeRegistrationStatus,
    @SerializedName("signUpStatus")
    var signUpStatus: TradeRegistrationStatus,
    @SerializedName("tradesData")
    var tradeDataSubMainPage: TradeDataSubMainPage?,
    @SerializedName("personInfo")
    var tradePersonInfoSubMainPage: TradePersonInfoSubMainPage?,
    @SerializedName("lightInfo")
    val tradeLightStreamSubMainPage: TradeLightStreamSubMainPage?,
    @SerializedName("savUserInfo")
    var tradeSavUserInfoSubMainPage: TradeSavUserInfoSubMainPage?,
    @SerializedName("chartData")
    val tradeDataSetModel: TradeDataSetModel?,
    @SerializedName("stockInfo")
    val tradeStockInfo: TradeStockInfo?,
    @SerializedName("savAccDesc")
    val signUpDesc: String?,
    @SerializedName("authDesc")
    val authenticateDesc: String?,
    @SerializedName("featureEnable")
    val mainPageReachability: MainPageReachability?,
    @SerializedName("sd")
    var serverData: String,
    @SerializedName("purchaseAgreement")
    var didShowPurchaseAgreement: Boolean,
    @SerializedName("authAgreement")
    private val didShowSignUpAgreement: Boolean,
    @SerializedName("scn")
    val authenticationStockCodeNeeded: Boolean
) : NetworkResponse, Parcelable {

    //<editor-fold desc="VolumeRoomDisplayFormatted">
    val formattedVolume: String
        get() {
            // With no tradesData the result is an empty string, not a formatted zero.
            val data = tradeDataSubMainPage ?: return ""
            val totalCount = data.count ?: ((tradeStockInfo?.bestPrice ?: 0) * 0)
            // The count is turned into a string before formatting, and a null from
            // formatAmountText also becomes an empty string.
            return CurrencyFormatter.getInstance().formatAmountText(totalCount.toString()) ?: ""
        }
    //</editor-fold>

    val priceModel: TradePriceModel
        get() = TradePriceModel(
            tradeStockInfo?.bestPrice.toString(),
            null,
            tradeStockInfo?.lastPrice.toString(),
            tradeStockInfo?.closingPrice.toString()
        )


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all fifteen constructor properties, including the private didShowSignUpAgreement,
     * through their own equals, so nested models need value equality for two parsed responses to
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TradeMainPageResponse) return false

        if (authStatus != other.authStatus) return false
        if (signUpStatus != other.signUpStatus) return false
        if (tradeDataSubMainPage != other.tradeDataSubMainPage) return false
        if (tradePersonInfoSubMainPage != other.tradePersonInfoSubMainPage) return false
        if (tradeLightStreamSubMainPage != other.tradeLightStreamSubMainPage) return false
        if (tradeSavUserInfoSubMainPage != other.tradeSavUserInfoSubMainPage) return false
        if (tradeDataSetModel != other.tradeDataSetModel) return false
        if (tradeStockInfo != other.tradeStockInfo) return false
        if (signUpDesc != other.signUpDesc) return false
        if (authenticateDesc != other.authenticateDesc) return false
        if (mainPageReachability != other.mainPageReachability) return false
        if (serverData != other.serverData) return false
        if (didShowPurchaseAgreement != other.didShowPurchaseAgreement) return false
        if (didShowSignUpAgreement != other.didShowSignUpAgreement) return false
        if (authenticationStockCodeNeeded != other.authenticationStockCodeNeeded) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal objects get equal hashes. Each step multiplies by
     * 31 and adds the next field, with null adding 0 and booleans adding 1 or 0. For example,
     * fields hashing to 5 and 7 give 31*5+7 = 162. Several fields are var, so changing one after
     * the object is stored in a hashed collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = authStatus.hashCode()
        result = 31 * result + signUpStatus.hashCode()
        result = 31 * result + (tradeDataSubMainPage?.hashCode() ?: 0)
        result = 31 * result + (tradePersonInfoSubMainPage?.hashCode() ?: 0)
        result = 31 * result + (tradeLightStreamSubMainPage?.hashCode() ?: 0)
        result = 31 * result + (tradeSavUserInfoSubMainPage?.hashCode() ?: 0)
        result = 31 * result + (tradeDataSetModel?.hashCode() ?: 0)
        result = 31 * result + (tradeStockInfo?.hashCode() ?: 0)
        result = 31 * result + (signUpDesc?.hashCode() ?: 0)
        result = 31 * result + (authenticateDesc?.hashCode() ?: 0)
        result = 31 * result + (mainPageReachability?.hashCode() ?: 0)
        result = 31 * result + serverData.hashCode()
        result = 31 * result + (if (didShowPurchaseAgreement) 1 else 0)
        result = 31 * result + (if (didShowSignUpAgreement) 1 else 0)
        result = 31 * result + (if (authenticationStockCodeNeeded) 1 else 0)
        return result
    }

    /**
     * Prints every field, and nested models through their own toString.
     */
    override fun toString(): String {
        return "TradeMainPageResponse(" +
                "authStatus=$authStatus, " +
                "signUpStatus=$signUpStatus, " +
                "tradeDataSubMainPage=$tradeDataSubMainPage, " +
                "tradePersonInfoSubMainPage=$tradePersonInfoSubMainPage, " +
                "tradeLightStreamSubMainPage=$tradeLightStreamSubMainPage, " +
                "tradeSavUserInfoSubMainPage=$tradeSavUserInfoSubMainPage, " +
                "tradeDataSetModel=$tradeDataSetModel, " +
                "tradeStockInfo=$tradeStockInfo, " +
                "signUpDesc=$signUpDesc, " +
                "authenticateDesc=$authenticateDesc, " +
                "mainPageReachability=$mainPageReachability, " +
                "serverData=$serverData, " +
                "didShowPurchaseAgreement=$didShowPurchaseAgreement, " +
                "didShowSignUpAgreement=$didShowSignUpAgreement, " +
                "authenticationStockCodeNeeded=$authenticationStockCodeNeeded" +
                ")"
    }

    /**
     * The field order here is the parcel layout that createFromParcel reads back. The statuses,
     * tradeDataSubMainPage, tradeDataSetModel and tradeStockInfo go through writeParcelable, which
     * records the class, so the reader needs a class loader. The other nested models are written
     * inline after an int marker: 0 for null, 1 for present.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(authStatus, flags)
        out.writeParcelable(signUpStatus, flags)
        out.writeParcelable(tradeDataSubMainPage, flags)
        // The marker lets the reader know whether a nested object follows; without it the reader
        // could not tell where the next field starts.
        if (tradePersonInfoSubMainPage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The ?. is needed because a var property cannot be smart-cast, even though this
            // branch already knows the value is non-null.
            tradePersonInfoSubMainPage?.writeToParcel(out, flags)
        }

        if (tradeLightStreamSubMainPage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tradeLightStreamSubMainPage?.writeToParcel(out, flags)
        }
        if (tradeSavUserInfoSubMainPage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tradeSavUserInfoSubMainPage?.writeToParcel(out, flags)
        }
        out.writeParcelable(tradeDataSetModel, flags)
        out.writeParcelable(tradeStockInfo, flags)
        out.writeString(signUpDesc)
        out.writeString(authenticateDesc)
        // Uses the same marker scheme. The reader tests != 0 here and == 0 for the other models,
        // which agree for the 0 and 1 values written.
        if (mainPageReachability == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mainPageReachability?.writeToParcel(out, flags)
        }
        // serverData is non-null, and the reader's !! expects a string here.
        out.writeString(serverData)
        // Booleans are written as 1 or 0, and the reader turns each back into a boolean with != 0.
        out.writeInt(if (didShowPurchaseAgreement) 1 else 0)
        out.writeInt(if (didShowSignUpAgreement) 1 else 0)
        out.writeInt(if (authenticationStockCodeNeeded) 1 else 0)
    }

    /**
     * Rebuilds the response by reading in writeToParcel's order; reordering either side shifts
     * every later field.
     */
    class TradeMainPageResponseCreator : Parcelable.Creator<TradeMainPageResponse> {
        override fun createFromParcel(parcel: Parcel): TradeMainPageResponse {
            // readParcelable needs a class loader to create the recorded classes, so the loader
            // that loaded this class is used.
            val classLoader = TradeMainPageResponse::class.java.classLoader
            // The !! on both statuses and on serverData throws NullPointerException if the parcel
            // held null for them, because those parameters are non-null.
            return TradeMainPageResponse(
                parcel.readParcelable<TradeRegistrationStatus>(classLoader)!!,
                parcel.readParcelable<TradeRegistrationStatus>(classLoader)!!,
                parcel.readParcelable<TradeDataSubMainPage>(classLoader),
                if (parcel.readInt() == 0) null else TradePersonInfoSubMainPage.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TradeLightStreamSubMainPage.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TradeSavUserInfoSubMainPage.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<TradeDataSetModel>(classLoader),
                parcel.readParcelable<TradeStockInfo>(classLoader),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) MainPageReachability.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * The framework uses this to build arrays of this type; every entry starts as null.
         */
        override fun newArray(size: Int): Array<TradeMainPageResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeMainPageResponse> = TradeMainPageResponseCreator()
    }
}
