/*
 * Describes a transfer from a wallet to a destination mobile. Callers set the public fields,
 * createExtraData copies the mobile, both wages and the description into a RequestExtraData, and
 * its toJson writes them under short keys next to the base ApiExtraData JSON. accountOwner and
 * altMobile are not copied into the extra data and are read by WalletTransferReport.
 */
package com.cyvirel.app.mvp.wallet.model

import android.content.Context
import api.request.RequestType
import app.resources3.StringResourceIds
import ir.welvotra.android.appayment.core.base.AbsRequest
import ir.welvotra.android.core.network.api.ApiExtraData
import org.json.JSONObject

open  class WalletTransferRequest : AbsRequest(RequestType.WalletTransfer, StringResourceIds.ap_money_transfer_from_wallet) {
    var accountOwner: String? = null
    /**
     * Empty means no alternative mobile; the report then falls back to destinationMobile.
     */
    var altMobile: String = ""
    var destinationMobile: String = ""
    var walletWage: Long = 0
    var cardWage: Long = 0
    var description: String = ""

    /**
     * Adds no keys of its own and returns the base list unchanged.
     */
    override fun getExtraKeys(): Array<String> {
        return super.getExtraKeys()
    }

    /**
     * The mobile, both wages and the description are copied. walletType keeps its RequestExtraData
     * default.
     */
    override fun createExtraData(): ApiExtraData {
        return RequestExtraData().apply {
            this.destinationMobile = this@WalletTransferRequest.destinationMobile
            this.walletWage = this@WalletTransferRequest.walletWage
            this.cardWage = this@WalletTransferRequest.cardWage
            this.description = this@WalletTransferRequest.description
        }
    }

    /**
     * Returns the wallet caption only on an exact card number match and the card caption
     * otherwise; context must be non-null, since !! throws NullPointerException.
     */
    override fun getDisplayName(context: Context?): String {
        // paid from the wallet's own card number
        if (cardProfile.cardNo=="9832540000000733"){
            return context!!.getString(StringResourceIds.ap_money_transfer_from_wallet)
        }
        return context!!.getString(StringResourceIds.ap_money_transfer_from_card)
    }
    class RequestExtraData : ApiExtraData() {

        /**
         * Defaults to 5 and is sent as "wal"; createExtraData never overwrites it.
         */
        var walletType = 5
        var destinationMobile = ""
        var walletWage: Long = 0
        var cardWage: Long = 0
        var description = ""

        /**
         * Keys written: "wal", "mb", "wallet_wage", "card_wage" and "desc", added to whatever
         * super.toJson returns.
         */
        override fun toJson(): JSONObject {
            return super.toJson().apply {
                put("wal", walletType)
                put("mb", destinationMobile)
                put("wallet_wage", walletWage)
                put("card_wage", cardWage)
                put("desc", description)
            }
        }
    }
}
