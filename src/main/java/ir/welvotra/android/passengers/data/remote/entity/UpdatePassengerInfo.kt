/*
 * Describes one passenger-list update request: a version string and separate passenger lists to
 * add and to remove, each nullable and mapped to short JSON keys by Gson.
 */
package ir.welvotra.android.passengers.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class UpdatePassengerInfo(@SerializedName("ver")
                               val version: String?,

                               @SerializedName("add_ps")
                               val addPassengers: ArrayList<PassengerInfo>?,

                               @SerializedName("remove_ps")
                               val removePassengers: ArrayList<PassengerInfo>?):GsonSerialization
