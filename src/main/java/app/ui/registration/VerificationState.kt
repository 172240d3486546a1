/*
 * Immutable state of a code-verification step: the entered code, error text and flag, and loading.
 */
package app.ui.registration

data class VerificationState(
    val code: String? = null,
    val error: String? = null,
    val isError: Boolean = false,
    val isLoading: Boolean = false,
) {
    override fun toString(): String =
        "State(code=$code, error=$error, isError=$isError, isLoading=$isLoading)"
}
