/*
 * Request to activate a withdrawal card. createExtraData sends only the fixed version "v1" under
 * "ver". The card set through updateCard is not written to the extra data;
 * WalletWithdrawCardActivationCallback.prepare reads it instead.
 */
package com.cyvirel.app.mvp.wallet.model

import api.request.RequestType
import app.resources3.StringResourceIds
import ir.welvotra.android.appayment.core.base.AbsRequest
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.core.network.api.ApiExtraData
import org.json.JSONObject

class WalletWithdrawCardActivationRequest : AbsRequest(RequestType.WalletWithdrawCardActivation,
  StringResourceIds.ap_wallet_withdraw_card_activation_request_title) {

    internal class RequestExtraData : ApiExtraData() {
        /**
         * lateinit: toJson throws UninitializedPropertyAccessException if version is unset, and
         * createExtraData always sets it first.
         */
        lateinit var version: String

        override fun toJson(): JSONObject {
            return super.toJson().apply {
                put("ver", version)
            }
        }
    }

    var card:UserCard? =null
    override fun createExtraData(): ApiExtraData {
        return RequestExtraData().apply{
             version = "v1"
        }

    }

    fun updateCard(card: UserCard) {
        this.card = card
    }

    companion object
}
