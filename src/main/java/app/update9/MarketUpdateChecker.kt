/*
 * Asks the factory for the given market's update service and returns its installUpdate result cast
 * to AutoUpdateStatus, or null when no service is created.
 */
package app.update9

import android.content.Context
import app.autoupdate.AutoUpdateStatus
import ir.welvotra.android.core.update.domain.model.MarketType
import app.update6.UpdateServiceFactory

class MarketUpdateChecker(
    private val checkerProvider: UpdateServiceFactory
) : MarketContextAction {
    override suspend fun launch(context: Context, type: MarketType): AutoUpdateStatus? {
        return checkerProvider.createService(type)?.installUpdate(context) as AutoUpdateStatus?
    }
}
