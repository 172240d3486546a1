/*
 * Backs the SMS activation-code screen: on creation it takes the login options from the
 * repository's registration config, drops SMS, and stores the rest in the saved-state handle,
 * where otherLoginOptions exposes them as alternatives. Resetting sends the user back to the
 * mobile-number destination.
 */
package ir.welvotra.android.registration.fragmengts.verification

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import reflection.ClassResolver as AppNavigation
import ir.welvotra.android.registration.data.entity.respons.RegistrationConfigExtraData
import of.AdsService
import st.NavDestinations
import ti.AppConfig
import vt.RegistrationRepository

internal class ActivationSmsViewModel constructor(
    appContext: Context,
    repository: RegistrationRepository,
    handle: SavedStateHandle,
    appNavigation: AppNavigation,
    appConfig: AppConfig,
    adsService: AdsService
) : ActivationCodeViewModel(appContext, repository, handle, appNavigation, appConfig, adsService) {

    /**
     * Backed by the same key the init block writes, so observers receive the filtered list.
     */
    val otherLoginOptions: LiveData<List<RegistrationConfigExtraData.LoginOption>> =
        handle.getLiveData<List<RegistrationConfigExtraData.LoginOption>>("other_login_options")

    init {
        // A missing config, extra data or option list yields an empty list; for example [SMS,
        // USSD] becomes [USSD].
        val otherLoginOptions = repository.getConfig()?.extraData?.loginOptions.orEmpty()
            .filter { it != RegistrationConfigExtraData.LoginOption.SMS }
        handle["other_login_options"] = otherLoginOptions
    }

    override fun resetState() {
        navigate(NavDestinations.mobileFragment)
    }
}
