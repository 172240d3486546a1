package app.common.android.core.base.locale

/**
 * Holds the language provider the pattern app lock shows itself in; with none registered the lock
 * keeps the system context.
 */
class LanguageManager {
    companion object {
        var provider: LanguageProvider? = null
    }
}
