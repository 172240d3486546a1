/*
 * Pairs a mobile number with optional charge and receipt button info, read by Gson;
 * fetchAutoChargeButtonInfo returns this type.
 */
package ir.welvotra.android.dorrato.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutoChargeButtonInfoPack(
    @SerializedName("mobile")
    val mobileNumber: String?,
    @SerializedName("charge_button_info")
    val chargeButtonInfo: AutoChargeButtonInfo?,
    @SerializedName("receipt_button_info")
    val receiptButtonInfo: AutoChargeButtonInfo?
) : Parcelable, GsonSerialization
