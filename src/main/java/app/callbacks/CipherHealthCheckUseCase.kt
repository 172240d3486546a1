package app.callbacks

/**
 * Tells whether the cipher is healthy (usable).
 */
interface CipherHealthCheckUseCase {
    operator fun invoke(): Boolean
}
