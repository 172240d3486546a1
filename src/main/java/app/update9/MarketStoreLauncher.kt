/*
 * Opens the Bazaar store's details view for the running app and reports whether the launch went
 * through.
 */
package app.update9

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import ir.welvotra.android.core.update.domain.model.MarketType

class MarketStoreLauncher : MarketChecker {
    override fun isSupported(context: Context, marketType: MarketType): Boolean = when (marketType) {
        MarketType.BAZAAR -> {
            try {
                // The intent is pinned to the Bazaar package, so when that app is absent
                // startActivity throws ActivityNotFoundException, which becomes false.
                context.startActivity(
                    Intent("android.intent.action.VIEW", Uri.parse("bazaar://details/modal?id=${context.packageName}"))
                        .setPackage("com.farsitel.bazaar")
                )
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        }
        else -> false
    }
}
