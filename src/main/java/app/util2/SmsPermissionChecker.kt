package app.util2

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Whether the one-time-code SMS can be read on this device: the SMS Retriever / User Consent API
 * needs Google Play services, so the code readers register their receivers only when it is there.
 */
object SmsPermissionChecker {

    @JvmStatic
    fun isAvailable(context: Context?): Boolean {
        if (context == null) return false
        return try {
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        } catch (e: Exception) {
            false
        }
    }
}
