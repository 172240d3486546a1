/*
 * Base for a setting row whose checked flag and value are held in Compose mutable state, so
 * reading them during composition triggers recomposition when they change. selectedValue and
 * fallbackValue are also mutable but are plain fields with no such tracking.
 */
package dashboard.model

import androidx.compose.runtime.mutableStateOf

import ir.welvotra.android.dashboard.data.local.setting.SettingPages

abstract class SettingEntry(
    val firstPages: SettingPages? = null,
    val secondPages: SettingPages? = null,
    value: Int,
    var selectedValue: Int? = null,
    val key: Int,
    var fallbackValue: Int? = null,
    val enabled: Boolean = false,
    val visible: Boolean = false,
    isChecked: Boolean = false,
    val label: String? = null,
    val icon: Int? = null,
    val description: String? = null,
    val badge: Int? = null
) {
    var isChecked: Boolean
        get() = checkedState.value
        set(value) {
            checkedState.value = value
        }
    var value: Int
        get() = valueState.value
        set(value) {
            valueState.value = value
        }
    /**
     * Seeded from the constructor parameters; the isChecked and value accessors only read and
     * write these holders.
     */
    private val checkedState = mutableStateOf(isChecked)
    private val valueState = mutableStateOf(value)
    override fun equals(other: Any?): Boolean {
        // Equal when value, selectedValue and key all match, ignoring isChecked and the labels, so
        // equal entries always share a key.
        if (other is SettingEntry && other.value == value && other.selectedValue == selectedValue && other.key == key)
            return true
        // Any other case falls back to identity comparison.
        return super.equals(other)
    }

    // Hash depends on the key only
    override fun hashCode(): Int = key
}
