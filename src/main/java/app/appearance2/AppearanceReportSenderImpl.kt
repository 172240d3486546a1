/*
 * Implements ConfigLoader by passing all five arguments, nulls included, to
 * ServiceController.start in the same order. Parameter names differ from their types, so match
 * arguments by position when changing either side.
 */
package app.appearance2

import app.config4.ServiceController
import ip.restriction.ApiVersion
import ip.restriction.ThemeMode

internal class AppearanceReportSenderImpl(private val appearanceRepository: ServiceController): ConfigLoader {

    override suspend fun loadConfig(
        packageName: ApiVersion?,
        carrierName: ThemeMode?,
        appearanceRemoteSource: Int?,
        appearanceLocaleSource: Boolean?,
        remoteConfigKeys: List<String?>?
    ) {
        appearanceRepository.start(packageName, carrierName, appearanceRemoteSource, appearanceLocaleSource, remoteConfigKeys)
    }
}
