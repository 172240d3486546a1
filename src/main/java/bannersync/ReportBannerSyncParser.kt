package bannersync

import app.logging.AppLogger
import ir.welvotra.android.appayment.core.model.ReportBannerSyncModel
import ir.welvotra.android.core.json.Json

/**
 * Parses the receipt's banner sync data (placement, timeout, default and per-operation banners).
 * Malformed text is logged and gives null.
 */
object ReportBannerSyncParser {

    @JvmStatic
    fun parse(data: String?): ReportBannerSyncModel? {
        if (data.isNullOrBlank()) return null
        return try {
            Json.fromJson(data, ReportBannerSyncModel::class.java)
        } catch (e: Exception) {
            AppLogger.logException(e)
            null
        }
    }
}
