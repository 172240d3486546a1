/*
 * Shows the UI state's pending toast message as a short toast on the main thread and then clears
 * it through the view model.
 */
package ir.welvotra.android.dashboard.presentation.transactions

import android.widget.Toast
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class ToastEffect(
    private val state: State<UiState>,
    private val fragment: TransactionsFragment,
) {
    suspend operator fun invoke() {
        val message = TransactionsFragment.readUiState(state).toastMessage ?: return
        // A blank message shows no toast but is still cleared below; a null one returns without
        // clearing.
        if (message.isNotBlank()) {
            withContext(Dispatchers.Main.immediate) {
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }
        TransactionsFragment.provideViewModel(fragment).clearToast()
    }
}
