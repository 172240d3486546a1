package app.sign

import app.enroll.EnrollCallback

/**
 * Starts the digital-signature enrolment; its outcome arrives through the callback.
 */
interface EnrollUserUseCase {
    fun addListener(callback: EnrollCallback)
}
