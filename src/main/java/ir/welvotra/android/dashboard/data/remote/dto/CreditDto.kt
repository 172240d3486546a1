/*
 * Pairs two service entries read from the "service_first" and "service_second" keys; either is
 * null when its key is absent.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class CreditDto(
    @SerializedName("service_first")
    val first: ServiceDto?,
    @SerializedName("service_second")
    val second: ServiceDto?,
) : GsonSerialization
