/*
 * Screen state for a checkbox filter: a title, its items, and the ids currently checked.
 */
package app.ui.hilt

import ir.welvotra.android.dashboard.presentation.transactions.filter.model.CheckboxFilterModel

data class CheckBoxFilterState(
    val title: String = "",
    val items: List<CheckboxFilterModel> = emptyList(),
    val checkedItems: List<Int> = emptyList()
)
