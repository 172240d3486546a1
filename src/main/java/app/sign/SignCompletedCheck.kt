/*
 * Answers the enrollment check by returning SignManager.isUserEnrolled directly.
 */
package app.sign

import app.signing.SignManager

class SignCompletedCheck(val signManager: SignManager) : CheckUserIsEnrolledUseCase {
    override fun invoke(): Boolean = signManager.isUserEnrolled()
}
