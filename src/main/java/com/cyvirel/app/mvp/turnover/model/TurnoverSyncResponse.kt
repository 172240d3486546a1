/*
 * Gson sync payload with an optional bank list, balance flags, a wage value and two texts.
 * containsBankId reports whether a given id appears in the bank list.
 */
package com.cyvirel.app.mvp.turnover.model

import com.google.gson.annotations.SerializedName
import com.cyvirel.app.internal.GsonSerialization

data class TurnoverSyncResponse(
    @SerializedName("banks")
    val banks: ArrayList<Bank>?,
    @SerializedName("shBalance")
    val shBalance: Boolean?,
    @SerializedName("shBalanceWage")
    val shBalanceWage: Long?,
    @SerializedName("btext")
    val btext: String?,
    @SerializedName("utext")
    val utext: String?
) : GsonSerialization {
    /**
     * Returns true at the first bank whose id equals the argument. A null list, an empty list or
     * no match gives false.
     */
    fun containsBankId(id: Long?): Boolean {
        banks?.takeIf { it.isNotEmpty() }?.forEach { bank ->
            if (bank.id == id)
                // This is a non-local return from the forEach lambda, so it exits containsBankId
                // itself.
                return true
        }
        return false
    }
}
