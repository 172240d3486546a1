package app.keystore

import app.lifecycle.Logger2
import java.security.KeyStore

/**
 * AndroidKeyStore must be loaded, with a null parameter, before any entry can be read.
 */
fun loadKeyStore(): KeyStore {
    return KeyStore.getInstance("AndroidKeyStore").apply {
        load(null)
    }
}

fun reportEvent(
    message: String,
    extraData: Map<String, Any?> = emptyMap()
) {
    // The log line is written at once on the calling thread. The telemetry report is only queued.
    Logger2.error("Cipher-Service", message)
    AsyncEventReporter.reportAsync(message, extraData)
}
