package app.update9

import app.update7.MarketTypeProvider
import ir.welvotra.android.core.update.domain.model.MarketType

class MarketDetectorAdapter
    constructor(
        private val detector: MarketTypeProvider,
    ) : SuspendAction {
        // Reads the provider's market type on every call, without caching; null when the app is
        // built for no market.
        override suspend fun run(): MarketType? = detector.marketType
    }
