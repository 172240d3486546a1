/*
 * Gson model of a named value with an optional default marker, left open so subclasses add fields
 * to the same JSON object.
 */
package com.cyvirel.app.hybrid

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

open class HybridFrequentlyInputData(@SerializedName("name") private val name: String?,
                                     @SerializedName("value") private val value: String?,
                                     @SerializedName("isDefault") private val isDefault: Boolean?) : GsonSerialization
