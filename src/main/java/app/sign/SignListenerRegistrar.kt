/*
 * Registers enrollment callbacks by forwarding each one unchanged to SignManager.addListener.
 */
package app.sign

import app.enroll.EnrollCallback
import app.signing.SignManager

class SignListenerRegistrar(val signManager: SignManager) : EnrollUserUseCase {
    override fun addListener(callback: EnrollCallback) {
        signManager.addListener(callback)
    }
}
