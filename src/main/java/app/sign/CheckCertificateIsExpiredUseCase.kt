package app.sign

/**
 * Whether the signing certificate has expired.
 */
fun interface CheckCertificateIsExpiredUseCase {
    operator fun invoke(): Boolean
}
