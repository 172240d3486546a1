package app.callbacks

import config.sync.SettingsSync

class HealthReporterAdapter(
    private val healthRepository: SettingsSync
) : EventSender {
    /**
     * Forwards all three arguments unchanged, so a null value reaches syncValue as is.
     */
    override suspend fun send(deviceId: String, ram: Boolean, value: Long?) =
        healthRepository.syncValue(deviceId, ram, value)
}
