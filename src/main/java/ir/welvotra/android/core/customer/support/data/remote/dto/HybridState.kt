/*
 * Gson model pairing a web view activity name with chat and info slugs, all three nullable.
 */
package ir.welvotra.android.core.customer.support.data.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class HybridState(
    @SerializedName("webview_acnm")
    val activityName: String?,
    @SerializedName("chat_slug")
    val chatSlug: String?,
    @SerializedName("info_slug")
    val infoSlug: String?,
) : GsonSerialization
