package app.crypto.signing

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.Calendar
import java.util.Locale
import javax.security.auth.x500.X500Principal

class AndroidKeyPairGenerator : KeyEntryGenerator {
    /**
     * The Android key store must be loaded before use. An existing alias is reused as is, so
     * algorithm, keySize, subjectName and validityYears then have no effect.
     */
    override suspend fun generateKeyEntry(
        alias: String,
        algorithm: String,
        keySize: Int,
        subjectName: String,
        validityYears: Int
    ): KeyStore.PrivateKeyEntry {
        // Получаем хранилище ключей
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE_NAME)
        // Загружаем хранилище ключей
        keyStore.load(null)
        // Если такого ключа ещё нет в хранилище
        if (!keyStore.containsAlias(alias)) {
            // генерируем пару ключей
            generateKeyPair(alias, algorithm, subjectName, keySize, validityYears)
        }
        // извеклем его из хранилища ключей
        val entry = keyStore.getEntry(alias, null)
        // возвращаем его
        return entry as KeyStore.PrivateKeyEntry
    }

    /**
     * Generates a sign-only pair straight into the Android key store under alias. Only PKCS#1
     * padding and SHA-1 or SHA-256 are allowed, the two digests SignatureContentSigner knows.
     */
    fun generateKeyPair(
        alias: String,
        algorithm: String,
        subjectName:String,
        keySize: Int,
        validityYears: Int
    ) {
        // Получаем календарь для установки даты действия ключа
        val calendar = Calendar.getInstance(Locale.US)
        // Validity ends validityYears from now: 2 gives two years, 0 ends it at generation time.
        calendar.add(Calendar.YEAR, validityYears)
        // Собираем схему ключа
        val spec = KeyGenParameterSpec.Builder(
            alias, // Собираем ключ с аналогичным именем сертификата
            KeyProperties.PURPOSE_SIGN // Назначение : Подпись документов
        )
            .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1) // Добавить padding на основе RSA
            .setDigests(KeyProperties.DIGEST_SHA1, KeyProperties.DIGEST_SHA256) // Хеширование сообщения
            .setCertificateSubject(X500Principal("CN=$subjectName")) // владелец ключа
            .setKeySize(keySize) // размер
            .setKeyValidityEnd(calendar.time) // дата действия
            .build()
        // Собираем генератор
        val gen = KeyPairGenerator.getInstance(algorithm, ANDROID_KEYSTORE_NAME)
        // Устанавливаем на него допущения
        gen.initialize(spec)
        // Генерируем ключ и заносим в хранилище
        gen.generateKeyPair()
    }

    companion object Companion {
        private const val ANDROID_KEYSTORE_NAME = "AndroidKeyStore"
    }
}
