/*
 * Acts on a registration response in a fixed order: an optional config refresh, then an ads cache
 * clear, then either a backup restore or a move to the next screen.
 */
package ir.welvotra.android.registration.fragmengts.mobile

import ir.welvotra.android.registration.data.entity.respons.RegisterResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RegisterResponseHandler(
    private val response: RegisterResponse,
    private val viewModel: RegistrationViewModel
) {
    suspend fun run() {
        // fetchConfig is nullable, so only an explicit true triggers the refresh; null and false
        // both skip it.
        if (response.fetchConfig == true) {
            val dispatcher: CoroutineDispatcher = RegistrationViewModel.dispatcherOf(viewModel)
            withContext(dispatcher) {
                RefreshConfigAction(viewModel).run()
            }
        }

        // The cache clear runs on every response, after any refresh has finished, on the view
        // model's dispatcher.
        val dispatcher2: CoroutineDispatcher = RegistrationViewModel.dispatcherOf(viewModel)
        withContext(dispatcher2) {
            ClearAdsCacheAction(viewModel).run()
        }

        // Anything other than an explicit backup moves on to the next screen
        if (response.hasBackup == true) {
            RegistrationViewModel.restoreBackupStatic(viewModel)
        } else {
            RegistrationViewModel.navigateToNextScreenStatic(viewModel)
        }
    }
}
