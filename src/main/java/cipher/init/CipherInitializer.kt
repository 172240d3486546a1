package cipher.init

import android.content.Context
import app.AppLifecycleListener
import app.keystore.KeyStoreHelper
import app.logging.AppLogger
import provider.PreferencesProvider
import app.text2.Initializable
import ir.welvotra.android.core.cipher.core.CipherNative
import java.util.concurrent.CountDownLatch
import nativeloader.NativeLibraryLoader

class CipherInitializer(private val cipherService: PreferencesProvider<*>) : AppLifecycleListener {

    override fun onCreate(context: Context) {
        // Error is caught as well as Exception, since a failed native load raises
        // UnsatisfiedLinkError. Either case goes to the fallback.
        try {
            // Load Native Library if present
            System.loadLibrary("apsec")
            CipherNative.isInitialized = true
        } catch (e: Exception) {
            initCipherFallback(context)
        } catch (e: Error) {
            initCipherFallback(context)
        }

        // Runs after either load path, so the CipherNative flag is already set.
        val cipher = cipherService.get()
        if (cipher is Initializable) {
            (cipher as Initializable).initialize()
        }
    }

    /**
     * Loads the shared library libapsec to the process's memory and initializes CipherNative
     * if System.loadLibrary does not work on first attempt, NativeLibraryLoader is used as a fallback
     * @param context Android context
     */
    fun initCipherFallback(context: Context) {
        // Blocks the calling thread, with no timeout, until a or b counts down. This keeps
        // onCreate from continuing before the flag is set.
        val successIndicator = CountDownLatch(1)
        NativeLibraryLoader.getInstance().loadLibrary(context, "apsec", object :
            NativeLibraryLoader.LoadListener {
            override fun onFailure(ex: Throwable) {
                AppLogger.logException(ex)
                KeyStoreHelper.logMessage("There is a problem to load apsec library. when onCreate called")
                CipherNative.isInitialized = false
                successIndicator.countDown()
            }

            override fun onSuccess() {
                CipherNative.isInitialized = true
                successIndicator.countDown()
            }
        })
        successIndicator.await()
    }


}
