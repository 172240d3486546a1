/*
 * Coroutine block that, while the owner is at least STARTED, collects the sheet view model's
 * effects. It maps each effect to a sheet action: dismissing, sending a numeric result, or asking
 * to confirm a delete.
 */
package app.dashboard.recent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class RepeatOnLifecycleAction(
    private val owner: LifecycleOwner,
    private val sheet: RecentTransactionsBottomSheet
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle cancels the collection when the lifecycle drops below STARTED and
        // restarts it on return, so no effects are collected while stopped.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            sheet.viewModel.eventFlow.collect {
                // Numeric result codes handed back by the sheet
                when (it) {
                    RecentTransactionEffect.DismissEvent -> sheet.dismissAllowingStateLoss()
                    RecentTransactionEffect.ShowEmptyEvent -> {
                        // Code 2 goes with the empty effect, 3 with the error effect and 1 with a
                        // repeat. Each is sent before dismissing.
                        sheet.sendActionResult(2)
                        sheet.dismissAllowingStateLoss()
                    }
                    RecentTransactionEffect.ShowErrorEvent -> {
                        sheet.sendActionResult(3)
                        sheet.dismissAllowingStateLoss()
                    }
                    is RecentTransactionEffect.DeleteTransaction -> {
                        // Only the delete effect leaves the sheet open, so the confirmation is
                        // shown while the sheet stays up.
                        sheet.showDeleteConfirmation(
                            it.id,
                            it.transactionCategory
                        )
                    }
                    is RecentTransactionEffect.RepeatTransaction -> {
                        sheet.sendActionResult(1, it.transaction)
                        sheet.dismissAllowingStateLoss()
                    }
                }
            }
        }
    }
}
