package app.subscription

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import subscription.SubscriptionRepository

class SubscriptionStateUseCase(
    private val notifySubscriptionStateChangedUseCase: Action,
    private val subscriptionRepository: SubscriptionRepository,
) : ActiveSetter {

    override suspend fun setActive(active: Boolean) {
        // Observers are notified only when the repository reports a change and it was requested
        val changed: Boolean = subscriptionRepository.load() as Boolean
        if (!changed || !active) return

        // The notify action runs on the main dispatcher, while load() above runs on the caller's
        // dispatcher.
        withContext(Dispatchers.Main) {
            notifySubscriptionStateChangedUseCase.invoke()
        }
    }

}
