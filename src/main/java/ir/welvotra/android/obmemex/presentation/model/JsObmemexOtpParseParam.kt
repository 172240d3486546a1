/*
 * Carries a bank id and nullable SMS text as a Gson-serializable parameter.
 */
package ir.welvotra.android.obmemex.presentation.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

/**
 * Gson reads fields reflectively, so these private properties are still serialized.
 */
data class JsObmemexOtpParseParam(
    @SerializedName("bankId") private val bankId: Long,
    @SerializedName("smsText") private val smsText: String?
) : GsonSerialization
