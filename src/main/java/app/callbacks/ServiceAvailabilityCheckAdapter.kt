package app.callbacks

import config.sync.SettingsSync

class ServiceAvailabilityCheckAdapter(
    private val healthRepository: SettingsSync
) : BooleanCondition {
    /**
     * Reads isSyncing on every invocation, so callers always see the current state.
     */
    override fun invoke(): Boolean = healthRepository.isSyncing()
}
