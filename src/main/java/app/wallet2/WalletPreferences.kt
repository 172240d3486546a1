/*
 * Exposes wallet settings kept in one SettingsStore as typed properties and setters. Each access
 * reads or writes the store directly, with nothing cached. The store is fetched once, on first
 * use, from ServiceLocator with the application instance, and is then reused. saveWalletData
 * writes the whole set in one call, replaces nulls with fixed defaults, and records the current
 * app language as the sign-up language.
 */
package app.wallet2

import app.di.PaymentApplication
import di.module.SettingsStore
import app.locator.ServiceLocator

object WalletPreferences {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create the store only
     * once. Nothing is resolved until a property or setter runs.
     */
    private val preferencesLazy = lazy { createPreferences() }

    private fun createPreferences(): SettingsStore {
        return ServiceLocator
            .get(
                context = PaymentApplication.getInstance(),
                service = WalletPreferencesProvider::class.java
            )
            .getPreferences()
    }

    fun getPreferences(): SettingsStore {
        return preferencesLazy.value
    }

    /**
     * Reads false when the key is missing, but saveWalletData stores true for a null input, so a
     * value that was never saved and one saved as null read differently.
     */
    val isImageInReview: Boolean?
        get() = getPreferences().getBoolean("WALLET_IS_IMAGE_IN_REVIEW", false)

    /**
     * -1 is both the read default and the value saved for a null code, so the two cases cannot be
     * told apart.
     */
    val merchantCode: Int?
        get() = getPreferences().getInt("Wallet_merchant_code", -1)

    val qrCodeTitle: String
        get() = getPreferences().getString("Wallet_qr_code_title")

    val qrData: String
        get() = getPreferences().getString("Wallet_qr_data", "")

    val guild: String
        get() = getPreferences().getString("WALLET_GUILD")

    val merchantImageUrl: String
        get() = getPreferences().getString("WALLET_MERCHANT_IMAGE_URL")

    val merchantName: String
        get() = getPreferences().getString("WALLET_MERCHANT_NAME")

    val neshanShareText: String
        get() = getPreferences().getString("neshan_share_text")

    /**
     * Returns null only when the key was never written, so callers can tell an unsaved status from
     * false. After saveWalletData the key always exists.
     */
    val qrStatus: Boolean?
        get() {
            return if (getPreferences().contains("Wallet_qr_status")) {
                return getPreferences().getBoolean("Wallet_qr_status", false)
            } else {
                null
            }
        }

    val qrTitle: String
        get() = getPreferences().getString("Wallet_qr_title")

    /**
     * 0 is both the read default and the value saved for a null input, so a stored 0 cannot be
     * told apart from a missing time.
     */
    val qrValidTime: Long?
        get() = getPreferences().getLong("Wallet_qr_valid_time", 0L)

    val signUpLanguage: String?
        get() {
            return getPreferences().getString("wallet_sign_up_lang")
        }

    fun setSignUpLanguage(language: String?) {
        getPreferences().putString("wallet_sign_up_lang", language)
    }

    fun setQrStatus(qrStatus: Boolean?) {
        getPreferences().putBoolean("Wallet_qr_status", qrStatus)
    }

    fun setQrValidTime(qrValidTime: Long?) {
        getPreferences().putLong("Wallet_qr_valid_time", qrValidTime ?: 0L)
    }

    /**
     * Saves all wallet data.
     */
    fun saveWalletData(
        qrStatus: Boolean?,
        qrTitle: String?,
        qrCodeTitle: String?,
        qrData: String?,
        merchantCode: Int?,
        qrValidTime: Long?,
        merchantName: String?,
        isImageInReview: Boolean?,
        guild: String?,
        merchantImageUrl: String?,
        neshanShareText: String?
    ) {
        getPreferences().putBoolean("Wallet_qr_status", qrStatus ?: false)
        getPreferences().putBoolean("WALLET_IS_IMAGE_IN_REVIEW", isImageInReview ?: true)
        getPreferences().putString("WALLET_GUILD", guild ?: "")
        getPreferences().putString("Wallet_qr_title", qrTitle.orEmpty())
        getPreferences().putString("Wallet_qr_code_title", qrCodeTitle.orEmpty())
        getPreferences().putString("WALLET_MERCHANT_NAME", merchantName.orEmpty())
        getPreferences().putString("Wallet_qr_data", qrData.orEmpty())
        getPreferences().putString("WALLET_MERCHANT_IMAGE_URL", merchantImageUrl.orEmpty())
        getPreferences().putInt("Wallet_merchant_code", merchantCode ?: -1)
        getPreferences().putLong("Wallet_qr_valid_time", qrValidTime ?: 0L)
        getPreferences().putString("neshan_share_text", neshanShareText ?: "")
        // The sign-up language comes from the app's language at save time, not from a parameter,
        // and it overwrites any value set earlier with setSignUpLanguage.
        setSignUpLanguage(PaymentApplication.getComponent().languageManager.currentLanguage)
    }
}
