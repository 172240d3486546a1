package com.cyvirel.app.hybrid

import app.config5.ConfigListener
import app.event2.EventSender
import cache.CacheConfigFactory
import app.featureflags.FeatureFlagSource
import ir.welvotra.android.core.featuresflag.domain.model.FeatureName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dsign3.SuspendRequest

/**
 * All work runs in the given scope, so methods return at once and results arrive later.
 */
class HybridDigitalSignatureManager(
    private val configService: ConfigListener,
    private val featureService: FeatureFlagSource,
    private val digitalSignatureVerifyService: SuspendRequest,
    private val eventService: EventSender,
    private val coroutineScope: CoroutineScope
) {
    // Reports the digital signature feature flag to the block on the main thread
    fun runIfDigitalSignatureEnabled(block: (Boolean) -> Unit) {
        coroutineScope.launch {
            // The flag is fetched on the scope's dispatcher before switching to Main.
            val isEnabled = featureService.fetchFlag(FeatureName.DIGITAL_SIGNATURE)

            withContext(Dispatchers.Main) {
                block(isEnabled == true)
            }
        }
    }

    fun refreshConfig() {
        coroutineScope.launch {
            // Passes true to refresh, and no result is reported back.
            configService.refresh(true)
        }
    }

    fun sendEvent(typeId: String, map: Map<String, Any>?) {
        coroutineScope.launch {
            // A null map is sent as an empty map.
            // The retry strategy and average response time are the sender's defaults.
            eventService.send(typeId, map ?: emptyMap<String, Any>(), CacheConfigFactory.createDefault(0L, 0, 0L, false, 15, null), null)
        }
    }

    // Reports the verification result to the block on the main thread
    fun verifyDigitalSignature(block: (Boolean) -> Unit) {
        coroutineScope.launch {
            val isSuccess = digitalSignatureVerifyService.execute()

            withContext(Dispatchers.Main) {
                block(isSuccess == true)
            }
        }
    }
}
