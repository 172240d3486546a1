/*
 * Drives the complete-registration screen: it reads guilds and a description from the opening
 * intent, takes coordinates from the best last known fix, and sends a wallet signup request with
 * the entered details. The coordinates are kept in fields and read later by submitRegistration, so
 * they are non-null there only if checkLocationPermission found a fix first. The request callbacks
 * hide progress, log the outcome and show a message only while a view is still attached.
 */
package app.registration

import android.content.Context
import android.content.Intent
import androidx.core.os.BundleCompat
import api.request.ApiError
import api.request.ApiResponse
import api.request.RequestType
import app.api.BaseRequestInterceptor
import app.api.ServiceFactory
import app.api.buildApiRequest as apiParams
import app.base.LanguageManager
import app.distribution.PermissionHelper
import app.resources3.StringResourceIds
import app.wallet2.WalletPreferences
import com.cyvirel.app.models.Guild
import com.cyvirel.app.mvp.micropayment.MicropaymentAnalytics
import com.cyvirel.app.mvp.wallet.complete_registeration.ReiterationData
import ir.welvotra.android.api.AppApiService

/**
 * RegistrationPresenter implements [PresenterContract]
 */
class RegistrationPresenter(doctorNetwork: ServiceFactory, languageManager: LanguageManager) : BaseLanguagePresenter(languageManager), PresenterContract {

    var latitude: Double? = null
    var longitude: Double? = null
    var guilds = ArrayList<Guild>()

    /**
     * Lazy, so the service is created on first access.
     */
    private val apiService: AppApiService by lazy {
        doctorNetwork.create(AppApiService::class.java)
    }

    override fun checkLocationPermission(context: Context) {
        if (PermissionHelper.hasPermission(context, 17)) {
            this.context?.let { ctx ->
                val clientLocation = LocationHelper.findBestLocation(ctx)
                latitude = clientLocation?.latitude
                longitude = clientLocation?.longitude

                // A missing fix brings up the GPS dialog only when LocationHelper saw GPS off, so
                // with GPS on and no fix nothing is shown.
                if (latitude == null || longitude == null) {
                    if (LocationHelper.isGpsDisabled()) {
                        (view as CompleteRegisterView?)?.showGpsDialog()
                    }
                }
            }
        } else {
            (view as CompleteRegisterView?)?.showLocationPermissionDialog()
        }
    }

    override fun onReceiveIntent(intent: Intent) {
        val description = intent.getStringExtra("DESCRIPTION")
        // The -1000 entry is added before the intent's guilds so that it comes first, ahead of
        // them, as the selection prompt.
        guilds.add(Guild(-1000, context!!.getString(StringResourceIds.lbl_select_guild_type)))

        // Without extras or a GUILDS list, only the prompt entry is added.
        intent.extras?.let { extras ->
            BundleCompat.getParcelableArrayList(extras, "GUILDS", Guild::class.java)?.let { guilds.addAll(it) }
        }

        (view as CompleteRegisterView?)?.showDescription(description)
    }

    override fun pushGuilds(context: Context) {
        (view as CompleteRegisterView?)?.setGuilds(guilds)
    }

    override fun submitRegistration(nCode: String, birthDate: String, cityId: Long, guildId: Int, address: String, shortAddress: String?) {
        val nationalCode = nCode
        val postalAddress = address
        val prevPage = shortAddress
        (view as CompleteRegisterView?)?.showProgress()

        // Latitude and longitude go into the body as they are, and are null when no fix was found.
        val request = apiParams {
            opcode = RequestType.SendWalletSignup
            requestBody = ReiterationData(
                    "v1",
                    nationalCode,
                    birthDate,
                    this@RegistrationPresenter.latitude,
                    this@RegistrationPresenter.longitude,
                    "",
                    guildId,
                    postalAddress,
                    cityId.toInt())
        }

        apiService.call(request).enqueue(object : BaseRequestInterceptor() {
            override fun onViewEvent(error: ApiError?) {
                // Returns early once the view is detached, skipping both the logging and the UI
                // updates.
                if (!isViewAttached) return

                (view as CompleteRegisterView?)?.hideProgress()
                MicropaymentAnalytics.logRequest(
                    "Failed",
                    guildId,
                    cityId,
                    prevPage,
                    postalAddress,
                    latitude.toString(),
                    longitude.toString()
                )
                (view as CompleteRegisterView?)?.showError(error?.message)
            }

            override fun onErrorEvent(response: ApiResponse) {
                if (!isViewAttached) return

                (view as CompleteRegisterView?)?.hideProgress()
                MicropaymentAnalytics.logRequest(
                    "Success",
                    guildId,
                    cityId,
                    prevPage,
                    postalAddress,
                    latitude.toString(),
                    longitude.toString()
                )
                (view as CompleteRegisterView?)?.showSuccess(response.description)
                // The QR valid time is stamped with the current time only on this path, which
                // shows success.
                WalletPreferences.setQrValidTime(System.currentTimeMillis())
            }
        })
    }
}
