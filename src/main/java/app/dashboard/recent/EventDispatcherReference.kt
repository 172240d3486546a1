package app.dashboard.recent

internal class EventDispatcherReference(private val receiver: RecentTransactionsViewModel) :
    (RecentTransactionEvent2) -> Unit {
    /**
     * Forwards every event unchanged to the view model's onEvent.
     */
    override fun invoke(p1: RecentTransactionEvent2) = receiver.onEvent(p1)
}
