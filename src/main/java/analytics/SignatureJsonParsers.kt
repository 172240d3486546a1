/*
 * Parses JSON strings into invoice page content and signature rule objects with the shared Json
 * helper, logging any exception and returning null instead.
 */
package analytics

import app.logging.AppLogger
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.albedor.data.entities.SignatureRulesResponse
import ir.welvotra.android.albedor.data.entities.v2.InvoicePageContentDto

fun String.toInvoicePageContent(): InvoicePageContentDto? {
    return try {
        // If fromJsonString yields null, the nullable cast passes it through rather than throwing.
        Json.fromJsonString(this, InvoicePageContentDto::class.java) as InvoicePageContentDto?
    } catch (e: Exception) {
        AppLogger.logException(e)
        null
    }
}

fun String.toSignatureRules(): SignatureRulesResponse? {
    return try {
        Json.fromJsonString(this, SignatureRulesResponse::class.java) as SignatureRulesResponse?
    } catch (e: Exception) {
        AppLogger.logException(e)
        null
    }
}
