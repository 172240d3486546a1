/*
 * One-shot outcomes the view model emits; ItemUpdated is set by the save action.
 */
package app.dashboard.frequently

sealed class FrequentlyEvent {
    data object ItemUpdated : FrequentlyEvent()
}
