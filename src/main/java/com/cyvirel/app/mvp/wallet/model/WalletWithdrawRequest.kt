/*
 * Declares the wallet-withdraw request type with its report title resource. Its extra data adds a
 * "wal" entry, the wallet type with a default of 5, to the base JSON.
 */
package com.cyvirel.app.mvp.wallet.model

import app.resources3.StringResourceIds

import ir.welvotra.android.appayment.core.base.AbsRequest
import ir.welvotra.android.core.network.api.ApiExtraData

import api.request.RequestType

import org.json.JSONObject

class WalletWithdrawRequest :
    AbsRequest(RequestType.WalletWithdraw, StringResourceIds.ap_wallet_withdraw_report_title) {

    override fun getExtraKeys(): Array<String> = super.getExtraKeys()

    /**
     * Each call returns a fresh RequestExtraData, so every request sends "wal".
     */
    override fun createExtraData(): ApiExtraData = RequestExtraData()

    class RequestExtraData : ApiExtraData() {
        // Wallet type, sent as "wal"
        var walletType: Int = 5

        // The base JSON is built first so its keys are kept. If the base already holds "wal", it
        // is overwritten.
        override fun toJson(): JSONObject {
            return super.toJson().apply {
                put("wal", walletType)
            }
        }
    }
}
