/*
 * Gson wrapper that reads the "profile" JSON object, null when absent.
 */
package ir.welvotra.android.core.profile.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class GetProfileResponse(@SerializedName("profile") val profileResponse: ProfileResponse?) : GsonSerialization
