package shared.app.android.core.util.biometric

import android.content.Context
import androidx.biometric.BiometricManager

/** Whether the device can verify the user by a strong biometric (the registration turns biometric login on then). */
object BiometricUtil {
    @JvmStatic
    fun isAvailable(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
            BiometricManager.BIOMETRIC_SUCCESS
}
