/*
 * Opens the Android key store and sends error text to both the local log and the asynchronous
 * reporter; log, logError and logMessage each just call reportEvent with no extra data.
 */
package app.keystore

import app.lifecycle.Logger2
import java.security.KeyStore

object KeyStoreHelper {

fun loadKeyStore(): KeyStore {
    return KeyStore.getInstance("AndroidKeyStore").apply {
        load(null)
    }
}

fun reportEvent(
    errorMessage: String,
    addition: Map<String, Any?> = emptyMap()
) {
    Logger2.error("Cipher-Service", errorMessage)
    AsyncEventReporter.reportAsync(errorMessage, addition)
}

fun log(message: String) = reportEvent(message)

fun logError(message: String) = reportEvent(message)

fun logMessage(message: String) = reportEvent(message)
}
