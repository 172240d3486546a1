/*
 * Reports the BAZAAR market only when the config's timeout equals 32, and no market (null)
 * otherwise.
 */
package market.update

import app.DatabaseSpec
import ir.welvotra.android.core.update.domain.model.MarketType

class MarketTypeProvider(private val appConfig: DatabaseSpec) : app.update7.MarketTypeProvider {
    override fun getMarketType(): MarketType? {
        return if (appConfig.timeout == 32)
            MarketType.BAZAAR
        else null
    }
}
