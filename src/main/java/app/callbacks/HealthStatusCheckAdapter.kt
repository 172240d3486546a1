package app.callbacks

import config.sync.SettingsSync

class HealthStatusCheckAdapter(
    private val healthRepository: SettingsSync
) : CipherHealthCheckUseCase {
    /**
     * Exposes SettingsSync.isSupported as the health check result, re-read on every call.
     */
    override fun invoke(): Boolean = healthRepository.isSupported()
}
