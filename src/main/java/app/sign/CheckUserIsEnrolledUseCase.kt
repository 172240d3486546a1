package app.sign

/**
 * Whether the user is enrolled for the digital signature.
 */
fun interface CheckUserIsEnrolledUseCase {
    operator fun invoke(): Boolean
}
