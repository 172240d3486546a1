/*
 * Parses a JSON string into a CustomerSupportDto via Json.fromJsonString, logging any exception
 * and returning null instead.
 */
package support

import app.logging.AppLogger
import ir.welvotra.android.core.customer.support.data.remote.dto.CustomerSupportDto
import ir.welvotra.android.core.json.Json

fun String.toCustomerSupportDto(): CustomerSupportDto? {
    return try {
        Json.fromJsonString(this, CustomerSupportDto::class.java) as CustomerSupportDto?
    } catch (e: Exception) {
        AppLogger.logException(e)
        null
    }
}
