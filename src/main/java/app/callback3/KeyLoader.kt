/*
 * Passes a key to the cipher contract's init and returns its Boolean result.
 */
package app.callback3

import crypto.CipherContract as CipherNativeRepository

class KeyLoader(private val cipherNativeRepository: CipherNativeRepository) : ByteVerifier {
    override fun verify(key: ByteArray): Boolean = cipherNativeRepository.init(key)
}
