/*
 * Pairs two CategoryLogoDto sets under the keys rtl and ltr. Either one is null when its key is
 * absent.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class CategoryLogosDto(
    @SerializedName("rtl") val rtl: CategoryLogoDto?,
    @SerializedName("ltr") val ltr: CategoryLogoDto?
) : GsonSerialization
