/*
 * User intents from the edit screen, dispatched through FrequentlyViewModel.onEvent.
 */
package app.dashboard.frequently

sealed class FrequentlyAction {
    data class UpdateName(val name: String, val isPersian: Boolean) : FrequentlyAction()
    data class SaveChanges(val name: String) : FrequentlyAction()
}
