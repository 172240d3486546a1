package ir.welvotra.android.core.otp.cache

/**
 * Keeps the user's credential for this process once entered or registered, and when the user last
 * logged in with it (milliseconds).
 */
class OtpCache {
    @Volatile
    private var password: String? = null
    @Volatile
    private var lastAuth = 0L

    fun savePassword(password: String) {
        this.password = password
        lastAuth = System.currentTimeMillis()
    }

    fun readPassword(): String? = password

    fun hasPassword() = password != null

    fun lastAuthTime() = lastAuth
}
