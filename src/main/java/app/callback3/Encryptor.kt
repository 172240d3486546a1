/*
 * Exposes the cipher contract's encrypt as a StringMapper, passing null results through.
 */
package app.callback3

import crypto.CipherContract as CipherNativeRepository

class Encryptor(private val cipherNativeRepository: CipherNativeRepository) : StringMapper {
    override fun invoke(raw: String): String? = cipherNativeRepository.encrypt(raw)
}
