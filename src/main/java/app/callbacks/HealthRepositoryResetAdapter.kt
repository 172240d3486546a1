package app.callbacks

import config.sync.SettingsSync

class HealthRepositoryResetAdapter(
    private val healthRepository: SettingsSync,
) : VoidAction {
    /**
     * Resets the shared SettingsSync instance this adapter was constructed with.
     */
    override fun invoke() = healthRepository.reset()
}
