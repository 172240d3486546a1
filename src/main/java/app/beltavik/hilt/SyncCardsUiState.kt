/*
 * Immutable UI state holding a sync period string that defaults to empty and a nullable error
 * message.
 */
package app.beltavik.hilt

data class SyncCardsUiState(
    val syncPeriod: String = "",
    val errorMessage: String? = null,
)
