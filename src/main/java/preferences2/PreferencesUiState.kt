/*
 * Immutable state for a preferences screen; the visible list and the selected item are derived
 * from items on each read, never stored.
 */
package preferences2

import app.diagnostics.PreferenceItem

data class PreferencesUiState(
    val items: List<PreferenceItem> = emptyList(),
    val filter: String = "",
    val isLoading: Boolean = false,
    val removingKey: String? = null,
    val errorMessage: String? = null,
    val selectedPreferenceKey: String? = null,
    val preferenceValueFilter: String = "",
    val isPreferenceValueSearchOpen: Boolean = false,
) {
    val filteredItems: List<PreferenceItem>
        get() {
            val normalized = filter.trim()
            // A whitespace-only filter shows all items; otherwise the trimmed text matches an
            // item's key or value, ignoring case.
            return if (normalized.isBlank()) {
                items
            } else {
                items.filter {
                    it.key.contains(normalized, ignoreCase = true) ||
                        it.value.contains(normalized, ignoreCase = true)
                }
            }
        }

    fun findSelectedItem(): PreferenceItem? {
        // Returns null when no key is selected or the selected key is no longer in items.
        return items.firstOrNull { it.key == selectedPreferenceKey }
    }
}
