/*
 * Single flag for the recent transactions section; null when "enabled" is absent, which is
 * distinct from false.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class RecentTransactionsPackDto(
    @SerializedName("enabled")
    val enabled: Boolean?,
) : GsonSerialization
