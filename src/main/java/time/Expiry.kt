package time

import session.Session as SessionInfo

/**
 * Returns true once the session's expiry time is not after the current time.
 */
fun SessionInfo.isExpired(): Boolean {
    // An expiry time equal to the current millisecond already counts as expired.
    return this.expireAt <= System.currentTimeMillis()
}
