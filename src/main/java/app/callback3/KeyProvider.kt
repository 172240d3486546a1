/*
 * Supplies the byte array from the Initializer's init call as a ByteSupplier.
 */
package app.callback3

import security.Initializer

class KeyProvider(private val cipherManager: Initializer) : ByteSupplier {
    override fun invoke(): ByteArray = cipherManager.init()
}
