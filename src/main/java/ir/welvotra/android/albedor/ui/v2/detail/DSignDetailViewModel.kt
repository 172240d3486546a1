/*
 * Reads a stored expiry timestamp from preferences, reports whether a positive one exists, and
 * formats it as a yyyy/MM/dd string. The calendar receives whether the current language code is
 * "fa".
 */
package ir.welvotra.android.albedor.ui.v2.detail

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import datetime.LanguageAwareCalendar
import app.base.LanguageManager
import di.module.SettingsStore as PreferenceStore
import password.PasswordGate

class DSignDetailViewModel(
    private val passwordService: PasswordGate,
    private val preference: PreferenceStore,
    private val languageManager: LanguageManager
) : ViewModel() {

    fun isAvailable(): Boolean = true

    fun bindActivity(activity: FragmentActivity) {
    }

    /**
     * A stored 0, which is also the default for a missing key, or any negative value means there
     * is no expiry date.
     */
    fun hasExpiryDate(): Boolean {
        val value = preference.getLong("dsign_exp_date", 0L)
        return value > 0L
    }

    fun getExpiryDate(): String {
        // This reads without checking, so callers should test hasExpiryDate first.
        val timestamp = preference.getLong("dsign_exp_date", 0L)
        val day = LanguageAwareCalendar(languageManager.currentLanguage == "fa", timestamp)
        return day.format("yyyy/MM/dd")
    }
}
