/*
 * Supplies the application context wrapped in the stored language, rebuilt on each request.
 */
package app.base

import android.app.Application
import android.content.Context

// Implementations of context providers.
class LocalizedContextProvider(
    private val application: Application,
    private val languageManager: LanguageManager
) : ContextProvider {
    override fun getContext(): Context = languageManager.wrapContext(application)
}
