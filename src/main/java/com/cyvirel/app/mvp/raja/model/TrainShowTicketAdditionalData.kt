/*
 * Holds the optional departure and return ticket ids, which Gson maps to the short JSON keys dti
 * and rti.
 */
package com.cyvirel.app.mvp.raja.model

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

data class TrainShowTicketAdditionalData(
    @SerializedName("dti")
    val departureTicketId: String?,

    @SerializedName("rti")
    val returnTicketId: String?
): GsonSerialization
