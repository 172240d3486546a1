/*
 * Carries signature rules as one string read from the JSON key rule; it stays null when the key is
 * absent.
 */
package ir.welvotra.android.albedor.data.entities

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class SignatureRulesResponse(
    @SerializedName("rule")
    val rules: String? = null
): GsonSerialization
