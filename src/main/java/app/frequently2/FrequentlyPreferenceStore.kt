/*
 * Stores one selection flag per input type in SettingsStore, and a flag that was never written
 * reads as selected.
 */
package app.frequently2

import ir.welvotra.android.frequently.FrequentlyInputType
import di.module.SettingsStore

class FrequentlyPreferenceStore(
    private val preferences: SettingsStore
) : FrequentlyInputListener {

    override fun setInputSelected(inputType: FrequentlyInputType, selected: Boolean) {
        // CARD uses a fixed key, while other types get "st_" plus their preferenceName;
        // isInputSelected must build the key the same way or reads miss the writes.
        val key = if (inputType == FrequentlyInputType.CARD) "register_cards" else "st_${inputType.preferenceName}"
        preferences.putBoolean2(key, selected)
    }

    override fun isInputSelected(inputType: FrequentlyInputType): Boolean {
        val key = if (inputType == FrequentlyInputType.CARD) "register_cards" else "st_${inputType.preferenceName}"
        return preferences.getBoolean(key, true)
    }
}
