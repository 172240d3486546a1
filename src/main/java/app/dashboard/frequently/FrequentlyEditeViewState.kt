/*
 * Plain holder for the edit page's title, hints, error hint, name and value text.
 */
package app.dashboard.frequently

data class FrequentlyEditeViewState(
    val pageTitle: String,
    val hintName: String,
    val hintValue: String,
    val hintError: String,
    val name: String,
    val value: String,
)
