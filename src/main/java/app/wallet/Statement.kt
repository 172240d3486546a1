/*
 * Wallet statement entry read by Gson, where JSON keys can differ from property names, so "track"
 * fills referenceCode. Every field is nullable and defaults to null.
 */
package app.wallet

import app.resources3.StringResourceIds

import com.google.gson.annotations.SerializedName

data class Statement(

    @SerializedName("type")
    var type : Int? = null,

    @SerializedName("amount")
    var amount : String? = null,

    @SerializedName("desc")
    var desc : String? = null,

    @SerializedName("date")
    var date : String? = null,

    @SerializedName("track")
    var referenceCode : String? = null,

    @SerializedName("dateLong")
    var dateLong : Long? = null,

    @SerializedName("datePart")
    var datePart : String? = null,

    @SerializedName("time")
    var time : String? = null
) {

    /**
     * Type 0 maps to the deposit title and 1 to the withdraw title, while null or any other value
     * maps to the unknown-status title.
     */
    fun getStatusTitleRes(): Int {
        return when (type) {
            0-> {
                StringResourceIds.ap_wallet_deposit
            }

            1-> {
                StringResourceIds.ap_wallet_withdraw
            }

            else-> {
                StringResourceIds.title_report_status_unknown
            }
        }
    }

}
