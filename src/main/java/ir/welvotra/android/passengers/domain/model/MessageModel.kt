/*
 * Groups one optional MessageBody per app screen or step, from search page through insurance, each
 * read from a three-letter JSON key. A key missing from the JSON leaves its property null, so
 * callers must null-check before reading typ or txt. Because MessageBody is Parcelable too, the
 * whole set can travel in an Intent or Bundle with its nested values.
 */
package ir.welvotra.android.passengers.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageModel(@SerializedName("sep")
                        var searchPage: MessageBody? = null,
                        @SerializedName("odp")
                        var originDestination: MessageBody? = null,
                        @SerializedName("cal")
                        var calender: MessageBody? = null,
                        @SerializedName("ser")
                        var searchResult: MessageBody? = null,
                        @SerializedName("tid")
                        var ticketDetail: MessageBody? = null,
                        @SerializedName("fil")
                        var filter: MessageBody? = null,
                        @SerializedName("pas")
                        var passengers: MessageBody? = null,
                        @SerializedName("aep")
                        var addEditPassenger: MessageBody? = null,
                        @SerializedName("sum")
                        var summary: MessageBody? = null,
                        @SerializedName("ins")
                        var insurance: MessageBody? = null) : Parcelable
