package app.callbacks

import config.sync.SettingsSync

class DataSyncCheckAdapter(
    private val healthRepository: SettingsSync
) : BooleanCheck {
    /**
     * Reads SettingsSync.isOnline on every call; this adapter caches nothing itself.
     */
    override fun invoke(): Boolean = healthRepository.isOnline()
}
