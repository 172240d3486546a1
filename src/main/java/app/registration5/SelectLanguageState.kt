/*
 * Holds the data the language selection screen is drawn from, with a default for every field.
 */
package app.registration5

import app.base.LanguageConfig as LanguageItem

data class SelectLanguageState(
    val languages: List<LanguageItem> = emptyList(),
    val optionalDescription: String? = null,
    val navigateToMobile: Boolean = false
) {
    /**
     * Prints as State(...) in place of the data class's generated name.
     */
    override fun toString(): String {
        return "State(languages=$languages, optionalDescription=$optionalDescription, navigateToMobile=$navigateToMobile)"
    }
}
