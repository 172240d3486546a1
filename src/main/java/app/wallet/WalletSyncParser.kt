package app.wallet

import com.cyvirel.app.mvp.wallet.model.WalletSyncModel
import ir.welvotra.android.core.json.Json

/**
 * Reads the wallet sync payload the server pushes into a WalletSyncModel.
 */
object WalletSyncParser {

    @JvmStatic
    fun parse(body: String): WalletSyncModel? = Json.fromJson(body, WalletSyncModel::class.java)
}
