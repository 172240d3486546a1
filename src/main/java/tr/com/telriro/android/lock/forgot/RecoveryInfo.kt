package tr.com.telriro.android.lock.forgot

/**
 * What the forgot-passcode pages share: the address the access code was mailed to and the id the
 * server gave that recovery, which the access code is checked under.
 */
class RecoveryInfo {
    var email: String? = null
    var recoveryId: String? = null
}
