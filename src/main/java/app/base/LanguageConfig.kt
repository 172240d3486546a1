package app.base

/**
 * Language and direction are compared as exact strings, so letter case matters.
 */
data class LanguageConfig(
    val language: String,      // e.g., "en"
    val country: String,
    val title: String,
    val englishTitle: String,
    val direction: String,     // "ltr" (left to right) or "rtl" (right to left)
    val font:String,
    val countryCode: String,
    val isDefault: Boolean,    // Whether this is the default language
    val enable: Boolean        // Whether this language is enabled
)
