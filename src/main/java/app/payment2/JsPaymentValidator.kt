/*
 * Validates a value for one of three services. Payment values go through a JavaScript runner's
 * PaymentValidator, and card and IBAN values go through CardValidator and IbanValidator lookups.
 * isValid reports which services updateItem handles.
 */
package app.payment2

import app.items.ItemStore
import app.js.runner.MediaManager
import app.service.Service2
import app.wallet3.CardValidator
import app.wallet3.IbanValidator
import provider.PreferencesProvider

class JsPaymentValidator(
    private val jsRunner: PreferencesProvider<*>,
) : ItemStore {

    override suspend fun updateItem(
        zendeVik: Service2,
        value: String,
    ): Boolean =
        try {
            // Any other service yields false.
            when (zendeVik) {
                Service2.Payment ->
                    (jsRunner.get() as MediaManager).load(
                        value,
                        "PaymentValidator",
                    ) as Boolean
                Service2.Card -> CardValidator.lookup(value) != null
                Service2.Iban -> IbanValidator.lookup(value) != null
                else -> false
            }
        } catch (e: Exception) {
            // Any exception, including a failed cast of the runner or its result, makes the value
            // invalid.
            false
        }

    override fun isValid(zendeVik: Service2): Boolean = zendeVik in supportedSyncNumbers

    private val supportedSyncNumbers =
        listOf(
            Service2.Payment,
            Service2.Card,
            Service2.Iban,
        )
}
