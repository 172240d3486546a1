/*
 * Answers the BooleanProvider call with the cipher contract's cleanup result, calling cleanup each
 * time.
 */
package app.callback3

import crypto.CipherContract as CipherNativeRepository

class NativeReadyCheck(private val cipherNativeRepository: CipherNativeRepository) : BooleanProvider {
    override fun invoke(): Boolean = cipherNativeRepository.cleanup()
}
