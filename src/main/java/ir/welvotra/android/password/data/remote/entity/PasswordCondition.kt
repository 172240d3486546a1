/*
 * One password rule: a regex pattern string and its display text.
 */
package ir.welvotra.android.password.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

/**
 * The JSON key desc fills title.
 */
data class PasswordCondition(
    @SerializedName("regex")
    val regex: String?,
    @SerializedName("desc")
    val title: String?
) : GsonSerialization
