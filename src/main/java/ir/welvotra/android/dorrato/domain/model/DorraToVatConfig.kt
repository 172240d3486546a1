/*
 * Holds three optional config items, read by Gson from the JSON keys TOP_UP, PIN and WONDERFUL and
 * passable in bundles as a Parcelable; any of them may be null.
 */
package ir.welvotra.android.dorrato.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class DorraToVatConfig(
    @SerializedName("TOP_UP")
    val topUpVatConfig: DorraToVatConfigItem?,
    @SerializedName("PIN")
    val pinVatConfig: DorraToVatConfigItem?,
    @SerializedName("WONDERFUL")
    val wonderfulVatConfig: DorraToVatConfigItem?
): Parcelable, GsonSerialization
