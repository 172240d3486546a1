/*
 * Holds the data the server returns before a wallet withdrawal. Gson fills each field from a short
 * JSON key: two texts, a list of WageModel entries, an available amount, a card-adding wage with
 * its message and bank list, and a banner URL. Nullable fields are null when their keys are
 * absent, and the two Long fields default to 0. equals, hashCode and toString cover all eight
 * fields, so two responses compare by value.
 */
package com.cyvirel.app.mvp.wallet.model

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization
import com.cyvirel.app.mvp.wallet.model.WageModel

class WalletWithdrawInitInfoResponse : GsonSerialization {

    @SerializedName("coumsg")
    val upText: String? = null

    @SerializedName("codmsg")
    val downText: String? = null

    @SerializedName("cowage")
    val wageList: List<WageModel>? = null

    /**
     * A missing "pbal" key leaves this at 0, which reads the same as a real zero amount.
     */
    @SerializedName("pbal")
    val availableAmount: Long = 0

    @SerializedName("acwage")
    val addCardWage: Long = 0

    @SerializedName("acmsg")
    val addCardMessage: String? = null

    @SerializedName("acwagebanks")
    val wageBankList: List<WageBankModel>? = null

    @SerializedName("bnrurl")
    val bannerUrl: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WalletWithdrawInitInfoResponse) return false

        if (upText != other.upText) return false
        if (downText != other.downText) return false
        // Lists compare element by element in order, so this relies on WageModel's own equals.
        if (wageList != other.wageList) return false
        if (availableAmount != other.availableAmount) return false
        if (addCardWage != other.addCardWage) return false
        if (addCardMessage != other.addCardMessage) return false
        if (wageBankList != other.wageBankList) return false
        if (bannerUrl != other.bannerUrl) return false

        return true
    }

    /**
     * This folds each field with the usual multiply-by-31 pattern, and a null field contributes 0.
     * Any field added to equals must be added here too, or equal objects could hash differently.
     */
    override fun hashCode(): Int {
        var result = upText?.hashCode() ?: 0
        result = 31 * result + (downText?.hashCode() ?: 0)
        result = 31 * result + (wageList?.hashCode() ?: 0)
        result = 31 * result + availableAmount.hashCode()
        result = 31 * result + addCardWage.hashCode()
        result = 31 * result + (addCardMessage?.hashCode() ?: 0)
        result = 31 * result + (wageBankList?.hashCode() ?: 0)
        result = 31 * result + (bannerUrl?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "WalletWithdrawInitInfoResponse(upText=$upText, downText=$downText, wageList=$wageList, availableAmount=$availableAmount, addCardWage=$addCardWage, addCardMessage=$addCardMessage, wageBankList=$wageBankList, bannerUrl=$bannerUrl)"
    }
}
