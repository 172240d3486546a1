package app.autoupdate

import ir.welvotra.android.core.update.domain.model.MarketType

/**
 * Value object for update info.
 *
 * @param latestVersionCode        Latest Version Code
 * @param marketType               Market Type
 */
data class UpdateInfo(
    val latestVersionCode: Long?,
    val marketType: MarketType,
)
