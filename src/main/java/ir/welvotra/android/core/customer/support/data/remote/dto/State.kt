/*
 * Gson model pairing an Android activity name with chat and info slugs, each nullable when absent.
 */
package ir.welvotra.android.core.customer.support.data.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class State(
    @SerializedName("android_activity")
    val activityName: String?,
    @SerializedName("chat_slug")
    val chatSlug: String?,
    @SerializedName("info_slug")
    val infoSlug: String?,
) : GsonSerialization
