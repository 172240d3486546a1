/*
 * Maps a market type to its update service; only BAZAAR has an entry, so every other market gets
 * null.
 */
package app.update6

import ir.welvotra.android.core.update.domain.model.MarketType

class MarketAutoUpdateRouter(
    private val bazaarChecker: UpdateService
) : UpdateServiceFactory {

    override fun createService(market: MarketType): UpdateService? {
        return getCheckerMap()[market]
    }

    private fun getCheckerMap(): Map<MarketType, UpdateService?> = mapOf(
        MarketType.BAZAAR to bazaarChecker
    )
}
