/*
 * Re-applies the config the view model already holds; throws NullPointerException if none is held
 * yet.
 */
package ir.welvotra.android.registration.fragmengts.mobile

class ApplyCurrentConfigAction(private val viewModel: RegistrationViewModel) {
    suspend fun run() {
        val config = viewModel.getConfig()!!
        RegistrationViewModel.applyConfigStatic(viewModel, config)
    }
}
