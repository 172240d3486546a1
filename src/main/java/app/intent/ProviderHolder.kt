/*
 * Keeps one process-wide IntentFactory in an AtomicReference. It is null until setProvider runs,
 * and the last value set wins.
 */
package app.intent

import java.util.concurrent.atomic.AtomicReference

internal object ProviderHolder {
    private val sectionProvider = AtomicReference<IntentFactory?>(null)

    fun getProvider(): IntentFactory? {
        return sectionProvider.get()
    }

    fun setProvider(provider: IntentFactory) {
        sectionProvider.set(provider)
    }
}
