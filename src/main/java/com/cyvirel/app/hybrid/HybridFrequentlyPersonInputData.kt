/*
 * Adds an optional birthDate to the name, value and isDefault fields, so Gson writes all four keys
 * in one object.
 */
package com.cyvirel.app.hybrid

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class HybridFrequentlyPersonInputData(name: String?,
                                      value: String?,
                                      isDefault: Boolean?,
                                      @SerializedName("birthDate") private val birthDate: Long?)
    : HybridFrequentlyInputData(name = name, value = value, isDefault = isDefault)
