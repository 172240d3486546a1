/*
 * Carries an optional error message and a flag that defaults to false.
 */
package app.inquiry

data class InquiryResponseError(
    val errorMessage: String? = null,
    val block: Boolean = false
)
