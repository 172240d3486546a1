/*
 * Keeps a token encrypted under an Android Keystore key and reads it back for biometric login.
 * encryptAndStore encrypts the token, then saves the Base64 ciphertext and IV in settings;
 * providePasswordFromUse2 reads both back and decrypts with a cipher rebuilt from that IV.
 * isBiometricReady runs that decryption and hands the result to ByteChunkProcessor, and deleteKey
 * removes the key entry so a fresh one can be made. All of them share KEY_ALIAS and the two
 * setting keys, so the write path must run before the read path can succeed.
 */
package app.resources

import android.util.Base64
import app.base.getFormattedString
import app.base.getStringForLocale
import app.lifecycle.Logger2
import app.logging.AppLogger
import app.security.KeystoreCipher
import di.module.SettingsStore
import java.security.KeyStore
import obmemex.usecase.ByteChunkProcessor

class BiometricCipherStore(
    private val preference: SettingsStore
    ,
    private val loginByTokenSdkUseCase: ByteChunkProcessor,
    ) {
    companion object {
        const val KEY_ALIAS = "obmemexBiometricKeyAlias"
    }

    fun providePasswordFromUse2(): Result<String> {
        val encryptedDataStr =
            preference.getString("prefSecureObmemexEncryptedData")
        val ivStr = preference.getString("prefSecureObmemexIv")

        // Either value missing means encryptAndStore never completed, so no decryption is
        // attempted.
        if (encryptedDataStr == null || ivStr == null) {
            val exception = Exception(getStringForLocale(StringResources.ap_obmemex_error_retrieving_encryptor_data))
            return Result.failure(exception)
        }

        val encryptedData = Base64.decode(
            encryptedDataStr,
            Base64.NO_WRAP
        )
        val iv = Base64.decode(ivStr, Base64.NO_WRAP)

        // The stored IV is passed in so decryption uses the same IV as the earlier encryption.
        val keystoreCrypto = try {
            KeystoreCipher(KEY_ALIAS, iv)
        } catch (e: Exception) {
            AppLogger.logException(e)
            return Result.failure(Exception(getFormattedString(StringResources.ap_obmemex_error_creating_decryptor, "")))
        }

        return try {
            val obmemexDecryptedBytes = keystoreCrypto.decrypt(encryptedData)
            // Kotlin decodes these bytes as UTF-8, matching token.toByteArray() in
            // encryptAndStore.
            val decryptedObmemex = String(obmemexDecryptedBytes)
            Result.success(decryptedObmemex)
        } catch (e: Exception) {
            val exception =
                Exception(getFormattedString(StringResources.ap_obmemex_error_decrypting, ""))
            AppLogger.logException(e)
            Result.failure(exception)
        }
    }



    fun encryptAndStore(token: String): Result<Unit> {
        // If the cipher cannot be built, the key is deleted and creation is retried once; a second
        // failure ends with a failure result.
        val cryptoCreator = try {
            KeystoreCipher(KEY_ALIAS)
        } catch (e: Exception) {
            AppLogger.logException(e)

            deleteKey()

            try {
                KeystoreCipher(KEY_ALIAS)
            } catch (e: Exception) {
               val exception = Exception(getFormattedString(
                   StringResources.ap_obmemex_error_recreating_cipher, ""))
                AppLogger.logException(e)
                return Result.failure(exception)
            }
        }

        return try {
            val obmemexBytesToEncrypt = token.toByteArray()
            val encryptedData = cryptoCreator.encrypt(obmemexBytesToEncrypt)

            val encryptedDataString = Base64.encodeToString(encryptedData, Base64.NO_WRAP)
            // The IV is read after encryption and stored beside the ciphertext for the decrypt
            // path.
            val ivString = Base64.encodeToString(cryptoCreator.iv, Base64.NO_WRAP)

            // Store the encrypted data and the IV
            var isSuccessful = true
            // The non-short-circuit and makes both writes run even when the first reports false.
            isSuccessful = isSuccessful and preference.putString("prefSecureObmemexEncryptedData", encryptedDataString)
            isSuccessful = isSuccessful and preference.putString("prefSecureObmemexIv", ivString)

            preference.putBoolean2("prefIsBiometricActive",true)

            if (isSuccessful) {
                Result.success(Unit)
            } else {
              val exception =  Exception(getFormattedString(
                   StringResources.ap_obmemex_error_encrypting, "Pref error"))
                AppLogger.logException(exception)
                Result.failure(exception)
            }
        } catch (e: Exception) {

            val exception = Exception(getFormattedString(
                StringResources.ap_obmemex_error_encrypting, ""))
            AppLogger.logException(e)
            Result.failure(exception)
        }
    }

    fun isBiometricReady(): Boolean {
        val token = providePasswordFromUse2().getOrElse { e ->
            AppLogger.logException(e)
            return false
        }
        // The decrypted string is itself Base64-decoded; any failure result from processChunk is
        // logged and the check reports false.
        val data = Base64.decode(token,2)
        (loginByTokenSdkUseCase.processChunk(data, 4) as Result<*>).onFailure { e ->
            AppLogger.logException(e)
            return false
        }
        return true
    }

    fun deleteKey() {
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            // Checking the alias first means an absent key is not treated as an error.
            if (keyStore.containsAlias(KEY_ALIAS)) {
                keyStore.deleteEntry(KEY_ALIAS)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
            Logger2.error("Keystore", getFormattedString(StringResources.ap_obmemex_error_removing_key, ""))
        }
    }
}
