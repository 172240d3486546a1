/*
 * Holds a bus discount request body that Gson writes under short keys (sts, cod, sda, clv); every
 * property is nullable and mutable.
 */
package ir.welvotra.android.bus.data.remote.entity

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

data class BusDiscountRequest(
    @SerializedName(value = "sts")
    var seatCount: Int? = null,

    @SerializedName(value = "cod")
    var code:String?=null,

    @SerializedName(value = "sda")
    var serverData:String?=null,

    @SerializedName(value = "clv")
    var version:Int?=null
): GsonSerialization
