package app.sign

import signing.TextSignCallback

/**
 * Signs a text; the signature or the failure arrives through the callback.
 */
interface SignTextUseCase {
    fun signText(value: String, callback: TextSignCallback)
}
