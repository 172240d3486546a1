/*
 * Asks the repository to send an activation with all three arguments null, then handles the
 * outcome on the main dispatcher through the same path as other activation results.
 */
package ir.welvotra.android.registration.fragmengts.mobile

import repository.RegistrationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckRegistrationAction(private val viewModel: RegistrationViewModel) {
    suspend fun run() {
        val repository: RegistrationRepository = RegistrationViewModel.repositoryOf(viewModel)
        val result = repository.sendActivation(null, null, null)

        val main = Dispatchers.Main
        withContext(main) {
            HandleActivationResultAction(result, viewModel).run()
        }
    }
}
