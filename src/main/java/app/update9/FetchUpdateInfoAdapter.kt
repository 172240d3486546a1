/*
 * Looks up the updater for a market type and asks it for update info. It returns null when no
 * updater exists for that type.
 */
package app.update9

import android.content.Context
import app.autoupdate.UpdateInfo
import app.update8.UpdateSource
import ir.welvotra.android.core.update.domain.model.MarketType

class FetchUpdateInfoAdapter
    constructor(
        private val provider: UpdateSource,
    ) : ContextMarketAction {
        override suspend fun perform(
            context: Context,
            type: MarketType,
        ): UpdateInfo? {
            val updater =
                provider.getUpdater(type)
                    ?: return null

            return updater.fetchUpdate(context) as UpdateInfo?
        }
    }
