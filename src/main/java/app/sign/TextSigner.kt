/*
 * Implements SignTextUseCase by passing the text and callback unchanged to SignManager.signText.
 */
package app.sign

import signing.TextSignCallback
import app.signing.SignManager

class TextSigner(val signManager: SignManager) : SignTextUseCase {
    override fun signText(value: String, callback: TextSignCallback) {
        signManager.signText(value, callback)
    }
}
