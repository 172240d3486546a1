package app.base

// Whether the current language is Persian
fun LanguageManager.isPersian(): Boolean {
    // Exact match only. A tag such as "fa-IR" returns false.
    return currentLanguage == "fa"
}
