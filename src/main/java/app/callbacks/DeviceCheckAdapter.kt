package app.callbacks

import config.sync.SettingsSync

class DeviceCheckAdapter(
    private val healthRepository: SettingsSync
) : BooleanPredicate {
    /**
     * Delegates to isReady on each call; this adapter holds no state of its own.
     */
    override fun invoke(): Boolean = healthRepository.isReady()
}
