/*
 * Parcelable sync settings that Gson fills from the keys named in each SerializedName. They cover
 * a supported BIN list, an SMS extraction script, QR limits and flags, two public keys with a
 * version, and an EMV app name.
 */
package ir.welvotra.android.obmemex.presentation.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

/**
 * isQrShareIconShow reads the JSON key isQrShareIconVisible, and pkVersion reads the capitalized
 * key PkVersion. Every field except pkVersion is nullable. The class has no no-arg constructor, so
 * Gson builds it without calling one, and a missing PkVersion key leaves pkVersion at 0.
 */
@Parcelize
data class ObmemexSyncDataModel(
    @SerializedName("obmemexSupportedBinList") val obmemexSupportedBinList: List<String>?,
    @SerializedName("smsExtractionScript") val smsExtractionScript: String?,
    @SerializedName("qrExpirationDuration") val qrExpirationDuration: Long?,
    @SerializedName("qrMaxAmountLimit") val qrMaxAmountLimit: Long?,
    @SerializedName("isQrShareIconVisible") val isQrShareIconShow: Boolean?,
    @SerializedName("sukCountUntilReplenishment") val sukCountUntilReplenishment: Int?,
    @SerializedName("isQrFeatureEnabled") val isQrFeatureEnabled: Boolean?,
    @SerializedName("smpPublicKey") val smpPublicKey: String?,
    @SerializedName("tspPublicKey") val tspPublicKey: String?,
    @SerializedName("PkVersion") val pkVersion: Int,
    @SerializedName("emvAppName") val emvAppName: String?
) : GsonSerialization, Parcelable
