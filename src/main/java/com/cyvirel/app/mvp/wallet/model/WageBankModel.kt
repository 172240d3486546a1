/*
 * Parcelable per-bank wage entry read from the JSON keys bankId, wage and msg; only msg is
 * nullable.
 */
package com.cyvirel.app.mvp.wallet.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class WageBankModel(
    @SerializedName("bankId") var bankId: Long,
    @SerializedName("wage") var wage: Long,
    @SerializedName("msg") var msg: String?,
) : Parcelable
