package app.registration

import com.cyvirel.app.models.Guild

/**
 * The complete-registration screen as its presenter drives it.
 */
interface CompleteRegisterView {
    fun showGpsDialog()

    fun showLocationPermissionDialog()

    fun showDescription(description: String?)

    fun setGuilds(guilds: ArrayList<Guild>?)

    fun showProgress()

    fun hideProgress()

    fun showSuccess(message: String?)

    fun showError(errMessage: String?)
}
