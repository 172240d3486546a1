/*
 * Exposes the cipher contract's decrypt as a StringTransform, passing null results through.
 */
package app.callback3

import crypto.CipherContract as CipherNativeRepository

class Decryptor(private val cipherNativeRepository: CipherNativeRepository) : StringTransform {
    override fun invoke(encrypted: String): String? = cipherNativeRepository.decrypt(encrypted)
}
