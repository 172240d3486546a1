package ir.welvotra.android.core.otp.common

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ir.welvotra.android.core.legacy.sync.SyncDataResult
import ir.welvotra.android.core.otp.dao.OtpDao
import ir.welvotra.android.core.otp.models.AuthenticationType
import ir.welvotra.android.core.otp.models.Bank
import ir.welvotra.android.core.otp.models.OtpTrack
import ir.welvotra.android.core.otp.models.OtpType
import ir.welvotra.android.core.otp.security.CredentialHelper

/**
 * The OTP module's store: the registered credential (its type and stored form), the OTP config's
 * sync, and the registered OTPs (the module's database).
 */
class OtpRepository(context: Context, private val otpDao: OtpDao) {
    private val app = context.applicationContext
    private val prefs = app.getSharedPreferences(CredentialHelper.PREFS, Context.MODE_PRIVATE)
    private val syncResult = MutableLiveData<SyncDataResult>()
    private var mobileNumber: String? = null
    private var otpConfig: OtpConfig? = null

    fun syncResultLiveData(): LiveData<SyncDataResult> = syncResult

    /**
     * The OTP config's sync key and form are not in the tree, so no sync can be asked for: each
     * sync answers a failure with no message.
     */
    fun sync() {
        val result = SyncDataResult(false, null, null, null)
        if (Looper.myLooper() == Looper.getMainLooper()) syncResult.value = result else syncResult.postValue(result)
    }

    fun saveOtpConfig(config: OtpConfig) {
        otpConfig = config
    }

    fun setMobileNumber(mobileNumber: String?) {
        this.mobileNumber = mobileNumber
    }

    fun getMobileNumber(): String = mobileNumber ?: ""

    /** How long a login stays valid. No timeout is in the tree: none is kept, each open asks again. */
    fun timeoutSeconds(): Int = 0

    fun remainingSeconds(): Int = 0

    fun getAuthenticationType(): AuthenticationType =
        prefs.getString(KEY_AUTH_TYPE, null)?.let { AuthenticationType.valueOf(it) } ?: AuthenticationType.Password

    fun setAuthenticationType(type: AuthenticationType) {
        prefs.edit().putString(KEY_AUTH_TYPE, type.name).apply()
    }

    /** Token mode: a credential is registered, so the OTPs are opened with it. */
    fun isTokenModeEnabled(): Boolean = prefs.contains(KEY_CREDENTIAL)

    fun savePair(pair: String) {
        prefs.edit().putString(CredentialHelper.KEY_PAIR, pair).commit()
    }

    fun saveEncodedCredential(encoded: String) {
        prefs.edit().putString(KEY_CREDENTIAL, encoded).commit()
    }

    fun resetCredential() {
        prefs.edit().remove(KEY_CREDENTIAL).commit()
    }

    /** Whether the credential entered is the registered one. */
    fun checkCredential(credential: String): Boolean =
        prefs.getString(KEY_CREDENTIAL, null) == CredentialHelper.encode(credential, app)

    fun getOtpTracks(type: OtpType): List<OtpTrack> = otpDao.getOtpTracks(type.id)

    fun getOtpTrack(type: OtpType, bin: String?, last4: String?): OtpTrack? = otpDao.getOtpTrack(type.id, bin, last4)

    fun getBankOtpTrack(bankId: Int, flowType: Bank.FlowType, type: OtpType?): OtpTrack? =
        otpDao.getBankOtpTrack(bankId, flowType.id, type?.id)

    /** Every registered OTP, of any type: the OTP list. */
    fun getAllOtpTracks(): List<OtpTrack> = otpDao.getAllOtpTracks()

    fun deleteOtpTrack(track: OtpTrack) {
        track.id?.let { otpDao.deleteOtpTrack(it) }
    }

    /** Whether the device has a network connection now. */
    fun isConnected(): Boolean {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as? android.net.ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /** Whether the user turned fingerprint login on in the OTP settings. */
    fun isFingerprintEnabled(): Boolean = prefs.getBoolean(KEY_FINGERPRINT, false)

    fun setFingerprintEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_FINGERPRINT, enabled).apply()
    }

    private companion object {
        const val KEY_AUTH_TYPE = "authentication_type"
        const val KEY_CREDENTIAL = "credential"
        const val KEY_FINGERPRINT = "fingerprint_enabled"
    }
}
