/*
 * Describes a wallet permission for one host as read through Gson, mapping short JSON keys such as
 * hid and perm to readable names; only permission can change after construction.
 */
package com.cyvirel.app.mvp.wallet.model

import com.google.gson.annotations.SerializedName

data class WalletPermission(@SerializedName("hid") val hostId: Int,
                            @SerializedName("hnm") val hostName: String?,
                            @SerializedName("hlURL") val imageUrl: String?,
                            @SerializedName("wal") val profileId: Int,
                            @SerializedName("perm") var permission: Boolean) {

    override fun toString(): String{
        return "WalletPermission(hostId=${this.hostId}, hostName=${this.hostName}, imageUrl=${this.imageUrl}, profileId=${this.profileId}, permission=${this.permission})"
    }
}
