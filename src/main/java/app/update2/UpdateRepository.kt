/*
 * Builds update requests from device and stored data and manages their lifetime. showUpdateError
 * reads the stored app id and collects device info to build an UpdateBody. It sends the body
 * through networkDataSource and keeps the returned Disposable under its request id. The token
 * fields of a response are checked by SessionController, which also clears or resumes the session.
 * dispose cancels every tracked request and clears the data source's event.
 */
package app.update2

import android.os.Bundle
import androidx.lifecycle.LiveData
import app.DatabaseSpec
import app.registration3.Disposable
import app.lifecycle3.OneShotEvent
import app.lifecycle3.Resource2
import app.passcode.PasscodeInfoWithSession
import app.security.DeviceInfoCollector
import auth.token.SessionController
import di.module.SettingsStore
import ir.welvotra.android.registration.update.data.entity.UpdateBody
import ir.welvotra.android.registration.update.data.entity.UpdateResponse

class UpdateRepository(
    deviceInfoManager: DeviceInfoCollector,
    preference: SettingsStore,
    networkDataSource: UpdateRepository2,
    appConfig: DatabaseSpec,
    authTokeRepository: SessionController
): UpdateCallback {
    private val deviceInfo = deviceInfoManager
    private val preference = preference
    private val networkDataSource = networkDataSource
    private val appConfig = appConfig
    private val authTokenRepository = authTokeRepository
    /**
     * Maps a request id to every Disposable made for it, so repeated requests with one id are all
     * disposed together.
     */
    private val pendingCallbacks = hashMapOf<Int, MutableList<Disposable>>()

    /**
     * The data source's LiveData is cast to the response-event type.
     */
    override fun getErrorLiveData(): LiveData<OneShotEvent<Resource2<UpdateResponse>>?> =
        networkDataSource.updateLiveData as LiveData<OneShotEvent<Resource2<UpdateResponse>>?>

    /**
     * All token and expiry fields are copied into PasscodeInfoWithSession, and SessionController
     * decides whether they form a valid session.
     */
    override fun handleUpdateResponse(response: UpdateResponse): Boolean {
        return authTokenRepository.isSessionValid(
            PasscodeInfoWithSession(
                response.appId,
                response.accessToken,
                response.refreshToken,
                response.embeddedToken,
                response.enrichmentToken,
                response.lightweightToken,
                response.expiration,
                response.lightweightExpirationEpoch,
                response.expirationOffset,
                response.refreshTokenRequestTimeout,
                response.enrichmentInterval
            )
        )
    }

    override fun onUpdateFinished() {
        authTokenRepository.clearSession()
    }

    override fun onUpdateSkipped() {
        authTokenRepository.resumeSession()
    }

    /**
     * Builds the update body and sends it; nothing here displays an error.
     */
    override fun showUpdateError(requestId: Int, nationalId: String) {
        // The app id is read from the preference key "ap".
        val saveAppId = preference.getLong("ap")
        val deviceInfo = this.deviceInfo.collectDeviceInfo()
        // The header carries the device's Android ID, Wi-Fi MAC address and advertising ID.
        val header: HashMap<String, String?> = HashMap<String, String?>()
        header["UUID"] = deviceInfo.androidId
        header["NETWORK_MAC"] = deviceInfo.wifiMacAddress
        header["ADVERTISING_ID"] = deviceInfo.advertisingId
        val body = UpdateBody(
            saveAppId,
            nationalId,
            deviceInfo.os,
            if (deviceInfo.isTablet) 2 else 1,
            deviceInfo.model,
            header as HashMap<String, String>,
            appConfig.timeout,
            deviceInfo.webViewVersion,
            deviceInfo.playServicesVersion.toString(),
            deviceInfo.isRoot
        )

        val callback =
            networkDataSource.requestUpdate(body)
        addCallback(requestId, callback)
    }

    /**
     * Adding two requests under id 5 leaves a list of both under key 5, and a new id starts a
     * one-item list.
     */
    private fun addCallback(requestId: Int, callback: Disposable) {
        if (pendingCallbacks.containsKey(requestId)) {
            val callbacks = pendingCallbacks[requestId]
            callbacks?.add(callback)
        } else {
            pendingCallbacks[requestId] = mutableListOf(callback)
        }
    }

    /**
     * Clears the data source's live data and disposes the requests held in pendingCallbacks.
     */
    override fun dispose() {
        // Each tracked request is disposed before the map is cleared, and then the data source
        // clears its stored event.
        pendingCallbacks.values.forEach { callbacks -> callbacks.forEach { it.dispose() } }
        pendingCallbacks.clear()
        networkDataSource.dispose()
    }

    /**
     * Saving and restoring are forwarded to the data source.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        networkDataSource.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        networkDataSource.onRestoreInstanceState(savedInstanceState)
    }
}
