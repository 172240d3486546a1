/*
 * Asks the view model's config service to refresh, passing true, and suspends until it returns.
 */
package ir.welvotra.android.registration.fragmengts.mobile

class RefreshConfigAction(private val viewModel: RegistrationViewModel) {
    suspend fun run() {
        val service = RegistrationViewModel.configServiceOf(viewModel)
        service.refresh(true)
    }
}
