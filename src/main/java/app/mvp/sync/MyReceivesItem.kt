package app.mvp.sync

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

/**
 * One received micro-payment in the "my receives" list. Gson fills it from the response; any absent
 * key stays null. date is in seconds since the epoch; displayDate is the text the list shows.
 */
data class MyReceivesItem(
    @SerializedName("mobile")
    val mobile: String? = null,

    @SerializedName("desc")
    val desc: String? = null,

    @SerializedName("shareDesc")
    val shareDesc: String? = null,

    @SerializedName("rrn")
    val rrn: Long? = null,

    @SerializedName("amount")
    val amount: Long? = null,

    @SerializedName("date")
    val date: Long? = null,

    @SerializedName("displayDate")
    val displayDate: String? = null
) : GsonSerialization
