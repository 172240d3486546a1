/*
 * Adapts the Initializer's run call to the VoidAction callback.
 */
package app.callback3

import security.Initializer

class CipherInitializer(private val cipherManager: Initializer) : VoidAction {
    override fun invoke() = cipherManager.run()
}
