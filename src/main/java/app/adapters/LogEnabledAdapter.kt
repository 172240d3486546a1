package app.adapters

import storage.StateStore

// Adapter to connect the log repository to ConditionCheck
class LogEnabledAdapter(private val logRepository: StateStore) : ConditionCheck {
    /**
     * Reads isEnabled on every invocation, so the check is never cached here.
     */
    override operator fun invoke(): Boolean {
        return logRepository.isEnabled
    }
}
