package app.registration

import android.content.Context
import android.content.Intent

/**
 * What the complete-registration screen asks of its presenter.
 */
interface PresenterContract {
    fun checkLocationPermission(context: Context)

    fun onReceiveIntent(intent: Intent)

    fun pushGuilds(context: Context)

    fun submitRegistration(nationalCode: String, birthDate: String, cityId: Long, guildId: Int, postalAddress: String, prevPage: String?)
}
