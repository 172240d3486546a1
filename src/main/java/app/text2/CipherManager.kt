/*
 * Wraps native encryption behind TextFilter: format encrypts and normalize decrypts. Both return
 * null when the cipher is not initialized or the native call fails, so callers cannot tell the two
 * cases apart. initialize fetches a profile and lets the native side verify it, which sets the
 * flag. reset deletes the keys, cleans up native state and initializes again. Mutating calls lock
 * the instance, while the volatile flag lets isEnabled read without the lock.
 */
package app.text2

import app.callback3.BooleanProvider
import app.callback3.ByteSupplier
import app.callback3.ByteVerifier
import app.callback3.StringMapper
import app.callback3.StringTransform
import app.callback3.VoidAction
import app.logging.AppLogger.logWarning as log

class CipherManager(
    private val initCipherUseCase: ByteSupplier,
    private val initCipherNativeUseCase: ByteVerifier,
    private val encryptByCipherNativeUseCase: StringMapper,
    private val decryptByCipherNativeUseCase: StringTransform,
    private val cleanupCipherNativeUseCase: BooleanProvider,
    private val deleteCipherKeysUseCase: VoidAction
) : TextFilter, Initializable {
    /**
     * Volatile so isEnabled, which is not synchronized, sees the latest value written under the
     * lock.
     */
    @Volatile
    private var initialized: Boolean = false

    @Synchronized
    override fun normalize(encrypted: String): String? {
        if(isEnabled()) {
            val res = decryptByCipherNativeUseCase.invoke(encrypted)
            // A native failure is only logged; the null still goes back to the caller.
            if (res == null) {
                log("Decrypt data in cipher native has error, return null")
            }
            return res
        }
        return null
    }

    @Synchronized
    override fun format(raw: String): String? {
        if(isEnabled()) {
            val res = encryptByCipherNativeUseCase.invoke(raw)
            if (res == null) {
                log("Encrypt data in cipher native has error, return null")
            }
            return res
        }
        return null
    }

    override fun isEnabled(): Boolean {
        return initialized
    }

    @Synchronized
    override fun reset() {

        deleteCipherKeysUseCase.invoke()
        cleanupCipherNativeUseCase.invoke()


        // Cleared first, because initialize does nothing while the flag is true.
        initialized = false
        initialize()
    }

    @Synchronized
    override fun initialize() {
        // Makes repeated calls no-ops once initialized; a null profile or a failed verify leaves
        // the flag false, so a later call retries.
        if(!isEnabled()) {
            val cipherProfile = initCipherUseCase.invoke()
            if(cipherProfile != null) {
                initialized = initCipherNativeUseCase.verify(cipherProfile)
                if(!isEnabled()) {
                    log("Can not initialize cipher native.")
                }
            } else {
                log("Can not initialize cipher manager.")
            }
        }
    }


}
