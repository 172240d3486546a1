/*
 * Reports digital-signature status from stored settings: the timestamp under "dsign_exp_date"
 * decides whether the feature is active and supplies the formatted expiry date, while isEnabled
 * always returns true.
 */
package app.dsign

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.base.LanguageManager
import app.password.TokenPrompt
import app.util.CalendarHelper
import di.module.SettingsStore

class DigitalSignViewModel(
    private val passwordService: TokenPrompt,
    private val preference: SettingsStore,
    private val languageManager: LanguageManager
    ): ViewModel() {

    // Intentionally does nothing.
    fun prepare(activity: FragmentActivity) {
    }


    fun isEnabled(): Boolean {
        return true
    }

    val isActive: Boolean
        get() {
            val t = preference.getLong("dsign_exp_date", 0L)
            // A missing key reads as 0, so no stored date means inactive.
            return t > 0L
        }


    fun getExpiryDate(): String {
        val helper = CalendarHelper(
            languageManager.currentLanguage == "fa",
            preference.getLong("dsign_exp_date", 0L)
        )
        return helper.format("yyyy/MM/dd")
    }

}
