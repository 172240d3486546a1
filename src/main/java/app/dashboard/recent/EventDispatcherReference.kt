/*
 * Wraps the view model's onEvent as a plain function value that forwards each event unchanged.
 */
package app.dashboard.recent

internal class EventDispatcherReference(private val receiver: RecentTransactionsViewModel) :
    (RecentTransactionEvent) -> Unit {
    override fun invoke(p1: RecentTransactionEvent) = receiver.onEvent(p1)
}
