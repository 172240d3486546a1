package ir.welvotra.android.core.config.impl.data.remote.dto

import ir.welvotra.android.core.json.GsonSerialization
import org.json.JSONObject

/**
 * The user's subscription as the start-info response carries it ("sub"); the fields are read under
 * the names of the Subscription they become (id, record, activeDate, dueDate). No object, no
 * subscription.
 */
data class SubscriptionConfigDto(
    val id: Long,
    val record: Long,
    val activeDate: Long,
    val dueDate: Long,
) : GsonSerialization {

    companion object {
        fun fromJson(json: JSONObject?): SubscriptionConfigDto? {
            if (json == null) return null
            return SubscriptionConfigDto(
                id = json.optLong("id"),
                record = json.optLong("record"),
                activeDate = json.optLong("activeDate"),
                dueDate = json.optLong("dueDate"),
            )
        }
    }
}
