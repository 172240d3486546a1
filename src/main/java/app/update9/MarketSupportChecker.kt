/*
 * Runs the update check of the service the factory builds for a market type.
 */
package app.update9

import androidx.fragment.app.FragmentActivity
import app.update6.UpdateServiceFactory
import ir.welvotra.android.core.update.domain.model.MarketType

class MarketSupportChecker(
    private val checkerProvider: UpdateServiceFactory,
) : MarketActivityAction {
    /**
     * If the factory gives no service for the type, the result is false.
     */
    override suspend fun launch(
        activity: FragmentActivity,
        type: MarketType,
    ) = checkerProvider.createService(type)?.checkUpdate(activity) ?: false
}
