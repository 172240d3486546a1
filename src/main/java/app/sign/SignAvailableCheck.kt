/*
 * Answers the expiry check by returning SignManager.isCertificateExpired directly.
 */
package app.sign

import app.signing.SignManager

class SignAvailableCheck(val signManager: SignManager) : CheckCertificateIsExpiredUseCase {
    override fun invoke(): Boolean = signManager.isCertificateExpired()
}
