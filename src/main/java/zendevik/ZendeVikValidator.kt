/*
 * Accepts only the two digital signature services and checks a payload by parsing it with the
 * parser that matches the service.
 */
package zendevik

import analytics.toInvoicePageContent
import analytics.toSignatureRules
import app.items.ItemStore
import app.service.Service2

class ZendeVikValidator() : ItemStore {

    override fun isValid(zendeVik: Service2): Boolean {
        return zendeVik == Service2.DigitalSignatureInvoice || zendeVik == Service2.DigitalSignatureRules
    }

    // The payload counts as valid when it parses for the given sync number
    override suspend fun updateItem(zendeVik: Service2, value: String): Boolean {
        // Each branch turns a failed parse, whether it returns null or throws, into false.
        if (zendeVik == Service2.DigitalSignatureInvoice) {
            return try {
                value.toInvoicePageContent() != null
            } catch (_: Exception) {
                false
            }
        }
        if (zendeVik == Service2.DigitalSignatureRules) {
            return try {
                value.toSignatureRules() != null
            } catch (_: Exception) {
                false
            }
        }
        // Any other service is rejected here.
        return false
    }

}
