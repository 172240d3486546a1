/*
 * Returns the update fetcher for a market: only BAZAAR maps to one, and any other market gets
 * null.
 */
package app.update8

import ir.welvotra.android.core.update.domain.model.MarketType

class BazaarUpdateSourceProvider(
    private val bazaarUpdateSource: UpdateFetcher
) : UpdateSource {

    fun getSourcesByMarket(): Map<MarketType, UpdateFetcher> = mapOf(
        MarketType.BAZAAR to bazaarUpdateSource
    )

    override fun getUpdater(market: MarketType): UpdateFetcher? = getSourcesByMarket()[market]

}
