/*
 * Decodes a JSON string into a BillModel, logging any exception to both loggers and returning null
 * instead of throwing.
 */
package app.bill

import app.lifecycle.Logger2
import app.logging.AppLogger
import com.cyvirel.app.activities.bill.BillModel
import ir.welvotra.android.core.json.Json

fun String.parseBillModel(): BillModel? {
    return try {
        Json.fromJsonString(this, BillModel::class.java) as BillModel?
    } catch (e: Exception) {
        AppLogger.logException(e)
        Logger2.logException(e)
        null
    }
}
