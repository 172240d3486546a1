/*
 * Shows the UI state's pending error message as an error dialog on the main thread, replacing a
 * blank message with the localized unknown-error text, and then asks the view model to clear it.
 */
package ir.welvotra.android.dashboard.presentation.transactions

import androidx.compose.runtime.State
import app.base.getStringForLocale
import app.resources5.StringResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class ErrorSnackbarEffect(
    private val state: State<UiState>,
    private val fragment: TransactionsFragment,
) {
    suspend operator fun invoke() {
        val message = TransactionsFragment.readUiState(state).errorSnackbarMessage ?: return
        withContext(Dispatchers.Main.immediate) {
            fragment.showErrorDialog(
                message.ifBlank {
                    getStringForLocale(StringResources.ap_general_error_unknown_description)
                },
            )
        }
        // Runs only after the dialog call returns; a null message returns earlier and clears
        // nothing.
        TransactionsFragment.provideViewModel(fragment).clearErrorSnackbar()
    }
}
