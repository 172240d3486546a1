package app.registration

import app.resources14.Reporter
import com.cyvirel.app.models.Guild

/**
 * The wallet sign-up completion screen, as RegistrationPresenter drives it.
 */
interface CompleteRegisterView : Reporter {
    fun showGpsDialog()

    fun showLocationPermissionDialog()

    fun showDescription(description: String?)

    fun setGuilds(guilds: ArrayList<Guild>?)

    fun showProgress()

    fun hideProgress()

    fun showSuccess(message: String?)

    fun showError(errMessage: String?)
}
