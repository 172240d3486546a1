package ir.welvotra.android.core.otp.security

import android.content.Context
import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * The stored form of the OTP credential (password or pattern): a random pair (salt) made when a
 * credential is first registered, and the credential's salted SHA-256, so the credential itself is
 * never stored.
 */
object CredentialHelper {
    const val PREFS = "otp_credential"
    const val KEY_PAIR = "pair"

    fun createPair(context: Context): String {
        val salt = ByteArray(16)
        SecureRandom().nextBytes(salt)
        return Base64.encodeToString(salt, Base64.NO_WRAP)
    }

    fun encode(credential: String, context: Context): String {
        val pair = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_PAIR, "")
        val digest = MessageDigest.getInstance("SHA-256").digest((pair + credential).toByteArray())
        return Base64.encodeToString(digest, Base64.NO_WRAP)
    }
}

/** The credential entered last in this process. */
object CredentialCache {
    @Volatile
    var credential: String? = null
        private set

    fun update(credential: String) {
        this.credential = credential
    }
}
