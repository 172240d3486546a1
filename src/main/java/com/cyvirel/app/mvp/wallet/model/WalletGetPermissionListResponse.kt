/*
 * Gson response holding the wallet permission list under key permissions and a description under
 * desc; both may be null.
 */
package com.cyvirel.app.mvp.wallet.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import app.wallet.WalletPermission

data class WalletGetPermissionListResponse(
    @SerializedName("permissions") var permissions: ArrayList<WalletPermission>?,
    @SerializedName("desc") var description: String?,
):GsonSerialization
