/*
 * Optional chat settings from JSON, the enabled flag and the website id, both null when absent.
 */
package ir.welvotra.android.dashboard.domain.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class CrispChatData(
    @SerializedName("is_chat_enabled")
    var isChatEnabled: Boolean? = null,
    @SerializedName("website_id")
    val crispWebsiteId: String? = null,
) : GsonSerialization
