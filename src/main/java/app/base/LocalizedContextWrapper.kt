package app.base

import android.content.Context
import android.content.ContextWrapper

/**
 * A ContextWrapper that applies language configurations to the provided context.
 */
class LocalizedContextWrapper(
    base: Context,
    languageManager: LanguageManager
) : ContextWrapper(languageManager.wrapContext(base))
