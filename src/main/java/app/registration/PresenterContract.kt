package app.registration

import android.content.Context
import android.content.Intent

/**
 * What the wallet sign-up completion screen asks of its presenter.
 */
interface PresenterContract {
    fun checkLocationPermission(context: Context)

    fun onReceiveIntent(intent: Intent)

    fun pushGuilds(context: Context)

    fun submitRegistration(
        nCode: String,
        birthDate: String,
        cityId: Long,
        guildId: Int,
        address: String,
        shortAddress: String?,
    )
}
