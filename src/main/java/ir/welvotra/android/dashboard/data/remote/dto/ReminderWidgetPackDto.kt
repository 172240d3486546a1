/*
 * Flag from the "enabled" key for the reminder widget; null and false stay distinct.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class ReminderWidgetPackDto(
    @SerializedName("enabled")
    val enable: Boolean?,
) : GsonSerialization
