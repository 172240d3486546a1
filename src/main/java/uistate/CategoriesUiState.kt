package uistate

/**
 * What the categories page (CategoriesFragment) shows besides the list: nothing yet ([Idle]) or a
 * failed load with the server's message, if any ([Error]).
 */
sealed class CategoriesUiState {
    object Idle : CategoriesUiState()

    data class Error(val message: String?) : CategoriesUiState()
}
