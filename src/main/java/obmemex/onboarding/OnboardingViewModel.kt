/*
 * Holds the onboarding screen's state: a current page index and calls that read or set the "shown"
 * flag through the injected gateways and check validity with the given context.
 */
package obmemex.onboarding

import android.content.Context
import androidx.lifecycle.ViewModel
import obmemex.usecase.FlagSupplier
import obmemex.usecase.FlagWriteGateway
import obmemex.viewmodel.ObmemexValidator

class OnboardingViewModel(
    private val setOnboardingShowedUseCase: FlagWriteGateway,
    private val isOnboardingShowedUseCase: FlagSupplier,
    private val obmemexValidator: ObmemexValidator
) : ViewModel() {
    var page=0

    fun isOnboardingShown() = isOnboardingShowedUseCase()
    fun markOnboardingShown() = setOnboardingShowedUseCase()
    /**
     * Returns true in every case, so nothing here ever blocks skipping.
     */
    fun canSkipOnboarding() = true
    fun isObmemexValid(context: Context) = obmemexValidator.isValid(context)
}
