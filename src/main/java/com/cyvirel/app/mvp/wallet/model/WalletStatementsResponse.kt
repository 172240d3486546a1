package com.cyvirel.app.mvp.wallet.model

import app.wallet.Statement
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import java.util.ArrayList

/**
 * Response model of statement list.
 */
data class WalletStatementsResponse(
        @SerializedName("ClientMessageDescription") val ClientMessageDescription: String?,
        @SerializedName("expdesc") val expdesc: String?,
        @SerializedName("explmotp") val explmotp: ArrayList<WalletReportTimeScope>?,
        @SerializedName("desc") val desc: String?,
        @SerializedName("items") val items: ArrayList<Statement>?
) : GsonSerialization
