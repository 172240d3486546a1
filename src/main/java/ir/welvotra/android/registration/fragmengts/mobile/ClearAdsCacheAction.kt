/*
 * Clears the cached data of the view model's ads service, suspending until that call returns.
 */
package ir.welvotra.android.registration.fragmengts.mobile

class ClearAdsCacheAction(private val viewModel: RegistrationViewModel) {
    suspend fun run() {
        val service = RegistrationViewModel.adsServiceOf(viewModel)
        service.clearCache()
    }
}
