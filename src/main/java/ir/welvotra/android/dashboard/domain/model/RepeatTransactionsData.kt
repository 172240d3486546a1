/*
 * Holds only the "enabled" flag, and an absent key leaves it false because its only parameter has
 * a default.
 */
package ir.welvotra.android.dashboard.domain.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class RepeatTransactionsData(
    @SerializedName("enabled")
    val enabled: Boolean = false
): GsonSerialization
