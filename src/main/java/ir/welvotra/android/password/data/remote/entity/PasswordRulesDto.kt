/*
 * Password screen rules: page text, whether to show a repeat field, and the PasswordCondition
 * list.
 */
package ir.welvotra.android.password.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

/**
 * These JSON keys are camelCase, such as pageDescription.
 */
data class PasswordRulesDto(
    @SerializedName("pageDescription")
    val description: String?,
    @SerializedName("showRepeat")
    val showRepeat: Boolean?,
    @SerializedName("conditions")
    val conditions: List<PasswordCondition>?
) : GsonSerialization
