/*
 * Holds the reply to a passenger update: passengers under the same add_ps key the request uses,
 * plus message strings, both null when the JSON lacks them.
 */
package ir.welvotra.android.passengers.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class UpdatePassengerResponse(@SerializedName("add_ps") var passengerList: ArrayList<PassengerInfo>? = null,

                                   @SerializedName("msg")
                                   var messageList: ArrayList<String>? =null):GsonSerialization
