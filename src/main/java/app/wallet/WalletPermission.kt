/*
 * Gson model of one host's wallet permission. Short JSON keys map to readable names, and by
 * default the ids are 0 and permission is false.
 */
package app.wallet

import com.google.gson.annotations.SerializedName

data class WalletPermission(

    @SerializedName("hid")
    var hostId: Int = 0,

    @SerializedName("hnm")
    var hostName: String? = null,

    @SerializedName("hlURL")
    var imageUrl: String? = null,

    @SerializedName("wal")
    var profileId: Int = 0,

    @SerializedName("perm")
    var permission: Boolean = false
)
