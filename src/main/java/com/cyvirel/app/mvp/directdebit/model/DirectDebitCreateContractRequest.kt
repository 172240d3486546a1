/*
 * Request body that creates a contract from a national code, bank, duration and minimum wallet
 * threshold, each sent as a string.
 */
package com.cyvirel.app.mvp.directdebit.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IRequestExtraData

/**
 * Only the version has a default, v1. Every other field must be passed explicitly.
 */
data class DirectDebitCreateContractRequest(
        @SerializedName("ver")
        val version: String = "v1",
        @SerializedName("nic")
        val nationalCode: String?,
        @SerializedName("bcd")
        val bankId: String?,
        @SerializedName("ddy")
        val duration: String?,
        @SerializedName("mwt")
        val minWalletThreshold: String?
) : IRequestExtraData
