/*
 * Gson model of a customer support payload: chat and info activity names plus lists of native and
 * hybrid states, where every field and element may be null.
 */
package ir.welvotra.android.core.customer.support.data.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class CustomerSupportDto(
    @SerializedName("chat_acnm")
    val chatActivityName: String?,
    @SerializedName("info_acnm")
    val infoActivityName: String?,
    @SerializedName("states")
    val states: List<State?>?,
    @SerializedName("hybridStates")
    val hybridStates: List<HybridState?>?,
) : GsonSerialization
