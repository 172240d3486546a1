/*
 * Holds a PIN verification response whose JSON desc maps to description.
 */
package com.cyvirel.app.mvp.payment

import com.google.gson.annotations.SerializedName

data class PinVerificationSyncData(@SerializedName("desc") val description: String? = null)
