/*
 * User actions from the checkbox filter: dismissing it or toggling one item.
 */
package app.ui.hilt

sealed class CheckboxEvent {
    object DismissRequest: CheckboxEvent()
    data class ItemChecked(val itemId: Int, val isChecked: Boolean): CheckboxEvent()
}
