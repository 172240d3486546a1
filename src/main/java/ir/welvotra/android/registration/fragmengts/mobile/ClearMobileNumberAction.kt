/*
 * Clears the stored mobile number by delegating to the view model's static helper.
 */
package ir.welvotra.android.registration.fragmengts.mobile

class ClearMobileNumberAction(private val viewModel: RegistrationViewModel) {
    fun run() {
        RegistrationViewModel.clearMobileNumberStatic(viewModel)
    }
}
